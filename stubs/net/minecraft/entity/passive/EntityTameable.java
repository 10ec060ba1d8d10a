// Stand-in for Minecraft's EntityTameable (see README).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

public abstract class EntityTameable extends EntityAgeable implements IAnimals
{
    /**
     * A plain field with no setter in this stub, unlike Minecraft, which keeps the tamed flag in
     * synced entity data and sets it through setTamed.
     */
    protected boolean tamed;

    public EntityTameable(World world)
    {
        super(world);
    }

    public boolean isTamed()
    {
        return tamed;
    }
}
