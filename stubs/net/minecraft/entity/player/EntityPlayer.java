// Stand-in for Minecraft's EntityPlayer (see README).
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;

public class EntityPlayer extends EntityLivingBase
{
    public InventoryPlayer inventory = new InventoryPlayer();

    public EntityPlayer(World world)
    {
        super(world);
    }

    /** Uses the held item on the entity: posts EntityInteractEvent; false when a handler cancels the use. */
    public boolean interactWith(Entity entity)
    {
        // An uncancelled use always succeeds here; Minecraft then tries the entity and the held
        // item, and may fail.
        return !MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(this, entity));
    }
}
