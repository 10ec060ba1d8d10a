// Stand-in for Forge's EntityInteractEvent (see README): posted when a player uses an entity.
package net.minecraftforge.event.entity.player;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Extends Event here, unlike Forge, where it extends PlayerEvent.
 */
public class EntityInteractEvent extends Event
{
    public final EntityPlayer entityPlayer;
    public final Entity target;

    public EntityInteractEvent(EntityPlayer player, Entity target)
    {
        this.entityPlayer = player;
        this.target = target;
    }
}
