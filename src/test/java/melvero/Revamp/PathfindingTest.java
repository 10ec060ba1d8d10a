/*
 * Runs the mod's navigator in a real world. One villager climbs a ladder up through a trapdoor in
 * a stone floor. A trapdoor task then acts on a villager that either climbs a column of trapdoors
 * or stands stuck in it.
 */
package melvero.Revamp;

import static org.junit.Assert.*;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Blocks;

import org.junit.Test;

public class PathfindingTest extends VillageFixture
{
    @Test
    public void villagersPathClimbsALadderThroughATrapdoorThatIsOpenedOnTheWayAndShutAfter()
    {
        // A 5 by 5 stone floor at y 4, covering x 10 to 14 and z 0 to 4, is the ledge the villager
        // must reach.
        for (int x = 10; x <= 14; x++)
            for (int z = 0; z <= 4; z++)
                world.setBlock(x, 4, z, Blocks.stone);
        for (int y = 1; y <= 3; y++) world.setBlock(10, y, 2, Blocks.ladder);
        // The trapdoor caps the ladder inside the floor, so the only way up passes through it.
        world.setBlock(10, 4, 2, Blocks.trapdoor);
        EntityVillager villager = villager(8.5, 1, 2.5);
        // Random chances are refused, so wandering and the other chance tasks stay out of the way.
        rolls(villager, false);
        assertTrue(villager.getNavigator().tryMoveToXYZ(12.5, 5, 2.5, 0.6));
        boolean opened = false;
        for (int i = 0; i < 40; i++)
        {
            ticks(1);
            // Bit 4 of the trapdoor's metadata is its open flag; this records whether it was open
            // on any of the 40 ticks.
            opened |= (world.getBlockMetadata(10, 4, 2) & 4) != 0;
        }
        assertTrue(opened);
        // By the end the trapdoor is shut again and the villager stands on the floor at x 12.
        assertEquals(0, world.getBlockMetadata(10, 4, 2) & 4);
        assertEquals("12 5 2", block(villager));
    }

    @Test
    public void climbingEntityIsNotNudgedButOneStuckBelowATrapdoorIsPushedTheWayItFaces()
    {
        EntityVillager villager = villager(0.5, 1, 0.5);
        for (int y = 1; y < 60; y++)
        {
            world.setBlock(0, y, 0, Blocks.trapdoor);
            world.setBlockMetadataWithNotify(0, y, 0, 3, 2);
        }
        EntityAITrapDoorInteract climbing = new EntityAITrapDoorInteract(villager) {};
        for (int step = 4; step <= 180; step++)
        {
            // The villager rises a quarter block per step, from y 1 to y 45, so every call sees it
            // moving, as on a ladder.
            villager.setPosition(0.5, step / 4.0, 0.5);
            climbing.continueExecuting();
        }
        assertEquals(0, villager.motionX, 0);
        EntityAITrapDoorInteract stuck = new EntityAITrapDoorInteract(villager) {};
        // A fresh task watches a villager that never moves. Within 45 calls it sets motionX
        // positive and leaves motionZ at 0.
        for (int i = 0; i < 45; i++) stuck.continueExecuting();
        assertTrue(villager.motionX > 0);
        assertEquals(0, villager.motionZ, 0);
    }
}
