// Stand-in for Minecraft's EntityAgeable (see README): a negative growing age is a child.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityCreature
{
    private int growingAge;

    public EntityAgeable(World world)
    {
        super(world);
    }

    /**
     * The age never changes here; in Minecraft a negative age rises each tick until the child
     * grows up.
     */
    public void setGrowingAge(int age)
    {
        growingAge = age;
    }

    @Override
    public boolean isChild()
    {
        return growingAge < 0;
    }
}
