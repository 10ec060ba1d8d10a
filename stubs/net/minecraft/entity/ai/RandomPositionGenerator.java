// Stand-in for Minecraft's RandomPositionGenerator (see README).
package net.minecraft.entity.ai;

import java.util.Random;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

public class RandomPositionGenerator
{
    public static Vec3 findRandomTargetBlockTowards(EntityCreature creature, int horizontal, int vertical, Vec3 target)
    {
        return findRandomTargetBlock(creature, horizontal, vertical, Vec3.createVectorHelper(target.xCoord - creature.posX, 0, target.zCoord - creature.posZ));
    }

    /**
     * Up to ten tries at a random block within the ranges of the creature, on the side of the
     * direction where one is given; each try goes down from that block to the first one, within the
     * vertical range, on which the creature can stand. Null when none is found.
     */
    protected static Vec3 findRandomTargetBlock(EntityCreature creature, int horizontal, int vertical, Vec3 direction)
    {
        // Returns the first fit and ignores the home area; Minecraft keeps the try with the best
        // path weight and respects a home area.
        Random rand = creature.getRNG();
        int x = MathHelper.floor_double(creature.posX), y = MathHelper.floor_double(creature.posY), z = MathHelper.floor_double(creature.posZ);
        for (int i = 0; i < 10; i++)
        {
            int dx = rand.nextInt(2 * horizontal + 1) - horizontal;
            int dy = rand.nextInt(2 * vertical + 1) - vertical;
            int dz = rand.nextInt(2 * horizontal + 1) - horizontal;
            if (direction != null && dx * direction.xCoord + dz * direction.zCoord < 0) continue;
            for (int j = y + dy; j >= y - vertical; j--)
            {
                if (creature.getNavigator().isStandable(x + dx, j, z + dz)) return Vec3.createVectorHelper(x + dx + 0.5D, j, z + dz + 0.5D);
            }
        }
        return null;
    }
}
