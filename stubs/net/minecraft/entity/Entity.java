// Stand-in for Minecraft's Entity (see README): position, motion, bounding box, riding.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public abstract class Entity
{
    private static int nextEntityID;
    private final int entityId = nextEntityID++;
    public World worldObj;
    public double posX, posY, posZ;
    public double motionX, motionZ;
    public float width = 0.6F, height = 1.8F;
    public AxisAlignedBB boundingBox = AxisAlignedBB.getBoundingBox(0, 0, 0, 0, 0, 0);
    public boolean isDead;
    public boolean onGround;
    public double renderDistanceWeight = 1.0D;
    public Entity ridingEntity;
    public Entity riddenByEntity;
    protected Random rand = new Random();

    public Entity(World world)
    {
        worldObj = world;
    }

    public int getEntityId()
    {
        return entityId;
    }

    public boolean isEntityAlive()
    {
        return !isDead;
    }

    public void setDead()
    {
        isDead = true;
    }

    public void setPosition(double x, double y, double z)
    {
        posX = x;
        posY = y;
        posZ = z;
        boundingBox = AxisAlignedBB.getBoundingBox(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public double getDistanceSq(double x, double y, double z)
    {
        double dx = posX - x, dy = posY - y, dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double getDistanceSqToEntity(Entity entity)
    {
        return getDistanceSq(entity.posX, entity.posY, entity.posZ);
    }

    public boolean isRiding()
    {
        return ridingEntity != null;
    }

    /** Gets on the entity; given the entity already ridden, or null, gets off instead. */
    public void mountEntity(Entity entity)
    {
        if (ridingEntity != null) ridingEntity.riddenByEntity = null;
        if (entity == null || entity == ridingEntity)
        {
            ridingEntity = null;
            return;
        }
        ridingEntity = entity;
        entity.riddenByEntity = this;
    }

    /** A rider sits on its mount; anything else moves by its motion, which then dies down. */
    public void onUpdate()
    {
        if (ridingEntity != null && ridingEntity.isDead) mountEntity(null);
        // Unlike Minecraft, there is no gravity, collision or vertical motion, and a rider sits at
        // its mount's full height rather than its mounted offset.
        if (ridingEntity != null) setPosition(ridingEntity.posX, ridingEntity.posY + ridingEntity.height, ridingEntity.posZ);
        else setPosition(posX + motionX, posY, posZ + motionZ);
        motionX *= 0.5D;
        motionZ *= 0.5D;
    }

    @Override
    public String toString()
    {
        // Minecraft's also gives the name, world and position.
        return getClass().getSimpleName() + "#" + entityId;
    }
}
