/*
 * Gives the mod's tasks random walk targets through the inherited findRandomTargetBlock, with
 * either no direction or a horizontal direction that points away from a given point.
 */
package melvero.Revamp;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.RandomPositionGenerator;
import net.minecraft.util.Vec3;

/**
 * Random targets for the mod's movement tasks: a block within the ranges of the creature on which
 * it can stand, as its own navigator sees it (so ladders count), anywhere or away from a point.
 * findRandomTargetBlockTowards comes from the game's generator.
 */
public class RandomPositionGeneratorRevamp extends RandomPositionGenerator
{
    public static Vec3 findRandomTarget(EntityCreature creature, int horizontal, int vertical)
    {
        // Null stands for no direction here, which is all that sets this apart from
        // findRandomTargetBlockAwayFrom.
        return findRandomTargetBlock(creature, horizontal, vertical, null);
    }

    public static Vec3 findRandomTargetBlockAwayFrom(EntityCreature creature, int horizontal, int vertical, Vec3 point)
    {
        // The vector runs from the point to the creature with y set to 0, so only the horizontal
        // bearing counts. A creature at x 5, z 5 fleeing a point at x 2, z 9 passes (3, 0, -4).
        return findRandomTargetBlock(creature, horizontal, vertical, Vec3.createVectorHelper(creature.posX - point.xCoord, 0, creature.posZ - point.zCoord));
    }
}
