// Stand-in for Forge's WorldEvent (see README).
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.world.World;

public class WorldEvent extends Event
{
    public final World world;

    public WorldEvent(World world)
    {
        this.world = world;
    }

    /** Posted by the host as a world is loaded. */
    public static class Load extends WorldEvent
    {
        public Load(World world)
        {
            super(world);
        }
    }
}
