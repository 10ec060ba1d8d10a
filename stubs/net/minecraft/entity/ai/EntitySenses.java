// Stand-in for Minecraft's EntitySenses (see README).
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;

public class EntitySenses
{
    private final EntityLiving entity;

    public EntitySenses(EntityLiving entity)
    {
        this.entity = entity;
    }

    /** Line of sight from eye to eye: only air on the way. */
    public boolean canSee(Entity target)
    {
        // Uncached, and any non-air block stops sight; Minecraft caches results each tick and
        // ray-traces block shapes.
        double x = entity.posX, y = entity.posY + entity.height * 0.85D, z = entity.posZ;
        double dx = target.posX - x, dy = target.posY + target.height * 0.85D - y, dz = target.posZ - z;
        int steps = (int) (Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
        for (int i = 1; i < steps; i++)
        {
            if (!entity.worldObj.isAirBlock(MathHelper.floor_double(x + dx * i / steps), MathHelper.floor_double(y + dy * i / steps), MathHelper.floor_double(z + dz * i / steps))) return false;
        }
        return true;
    }
}
