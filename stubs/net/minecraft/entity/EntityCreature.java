// Stand-in for Minecraft's EntityCreature (see README): the home area.
package net.minecraft.entity;

import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving
{
    private ChunkCoordinates homePosition = new ChunkCoordinates(0, 0, 0);
    private float maximumHomeDistance = -1.0F;

    public EntityCreature(World world)
    {
        super(world);
    }

    public void setHomeArea(int x, int y, int z, int distance)
    {
        homePosition = new ChunkCoordinates(x, y, z);
        maximumHomeDistance = distance;
    }

    public ChunkCoordinates getHomePosition()
    {
        return homePosition;
    }

    /** True with no home area, else while the creature is within its distance of home. */
    public boolean isWithinHomeDistanceCurrentPosition()
    {
        return maximumHomeDistance == -1.0F || homePosition.getDistanceSquared(MathHelper.floor_double(posX), MathHelper.floor_double(posY), MathHelper.floor_double(posZ)) < maximumHomeDistance * maximumHomeDistance;
    }
}
