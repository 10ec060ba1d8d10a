/*
 * Checks the door table in Revamp.pinnedDoors. At night villagers pin separate doors and walk in,
 * and update drops entries whose villager died or whose door vanished or went dark.
 * reassignVillager keeps a lit home but moves a villager off the busiest door to the least used
 * one. toString gives the number of doors, the number of villagers, and the fewest and most
 * villagers on one door.
 */
package melvero.Revamp;

import static org.junit.Assert.*;

import host.ExampleHost;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Blocks;
import net.minecraft.village.Village;
import net.minecraft.village.VillageDoorInfo;

import org.junit.Test;

public class PinnedDoorsTest extends VillageFixture
{
    @Test
    public void atNightTwoVillagersPinOneDoorEachAndWalkInside()
    {
        // Doors at x 3 and x 13, in one village, since the search starts from the first house.
        Village village = houses(0, 10);
        world.worldTime = 13000;
        EntityVillager first = villager(3.5, 1, -3.5);
        rolls(first, true);
        EntityVillager second = villager(4.5, 1, -3.5);
        rolls(second, true);
        // With chances always taken, 200 ticks give each villager time to pin a door and walk to
        // it.
        ticks(200);
        // Both villagers stand nearest door 3, yet the second gets door 13, so pins are spread out
        // rather than doubled.
        assertSame(door(village, 3), Revamp.pinnedDoors.getVillagerDoor(first));
        assertSame(door(village, 13), Revamp.pinnedDoors.getVillagerDoor(second));
        // Each ends on the block just inside its door, at z 1.
        assertEquals("3 1 1", block(first));
        assertEquals("13 1 1", block(second));

        // A new world brings a new, empty door table.
        world = ExampleHost.newWorld(40);
        houses(0);
        world.worldTime = 13000;
        EntityVillager alone = villager(2.5, 1, 3.5);
        rolls(alone, true);
        alone.getNavigator().setBreakDoors(false);
        ExampleHost.spawn(world, new EntityZombie(world), 3.5, 1, -3.5);
        // With door breaking off and a zombie just outside the only door, the task refuses to
        // start and pins nothing, so the table holds the door but no villager.
        assertFalse(task(alone, EntityAIMoveToPinnedDoor.class).shouldExecute());
        assertEquals("Doors: 1 Villagers: 0 Min/Max: 0/0", Revamp.pinnedDoors.toString());
    }

    @Test
    public void updateDropsDeadVillagersAndDoorsGoneOrDark()
    {
        Village village = houses(0, 10, 20);
        // None of the four is spawned; the table is filled by hand below.
        EntityVillager dead = new EntityVillager(world), doorGone = new EntityVillager(world), inTheDark = new EntityVillager(world), kept = new EntityVillager(world);
        PinnedDoors doors = Revamp.pinnedDoors;
        doors.addVillagerToDoor(dead, door(village, 3));
        doors.addVillagerToDoor(kept, door(village, 3));
        doors.addVillagerToDoor(doorGone, door(village, 13));
        doors.addVillagerToDoor(inTheDark, door(village, 23));
        dead.setDead();
        // Both halves of door 13 are removed.
        world.setBlock(13, 1, 0, Blocks.air);
        world.setBlock(13, 2, 0, Blocks.air);
        // Darkens the inside of the house at x 20.
        world.setLightValue(23, 2, 3, 0);
        // A single update(true) drops all three, leaving only kept, on door 3.
        doors.update(true);
        assertNull(doors.getVillagerDoor(dead));
        assertNull(doors.getVillagerDoor(doorGone));
        assertNull(doors.getVillagerDoor(inTheDark));
        assertSame(door(village, 3), doors.getVillagerDoor(kept));
        assertEquals("Doors: 1 Villagers: 1 Min/Max: 1/1", doors.toString());
    }

    @Test
    public void homeLitAtTheMinimumIsKeptAndTheBusiestGivesWayToTheLeastUsedDoorWhichIsHandedBack()
    {
        Village village = houses(0, 10);
        VillageDoorInfo a = door(village, 3), b = door(village, 13);
        EntityVillager first = ExampleHost.spawn(world, new EntityVillager(world), 13.5, 1, -3.5), second = ExampleHost.spawn(world, new EntityVillager(world), 13.5, 1, -4.5);
        PinnedDoors doors = Revamp.pinnedDoors;
        doors.addVillagerToDoor(second, a);
        doors.addVillagerToDoor(new EntityVillager(world), b);
        // The spot at y 2 goes dark, but the block just inside the door keeps exactly the minimum
        // light, which still counts as a home.
        world.setLightValue(3, 2, 3, 0);
        world.setLightValue(3, 1, 1, RevampConfiguration.MINIMUMHOUSELIGHT);
        // second keeps door a, though it stands beside door b.
        doors.reassignVillager(second, village);
        assertSame(a, doors.getVillagerDoor(second));
        doors.addVillagerToDoor(first, a);
        // Door a now holds two villagers and door b holds one.
        assertEquals("Doors: 2 Villagers: 3 Min/Max: 1/2", doors.toString());
        // A villager on the busiest door moves to the least used one, which leaves a with 1 and b
        // with 2.
        assertSame(b, doors.reassignVillager(first, village));
        assertSame(b, doors.getVillagerDoor(first));

        EntityVillager homeless = new EntityVillager(world);
        // A villager with no door gets the least used door, a, which makes the count 2 and 2.
        assertSame(a, doors.reassignVillager(homeless, village));
        assertEquals("Doors: 2 Villagers: 4 Min/Max: 2/2", doors.toString());
        world.setLightValue(3, 1, 1, 0);
        ExampleHost.spawn(world, new EntityZombie(world), 8.5, 1, -1.5);
        // Neither the darkened inside nor a zombie near the houses moves homeless off a, and the
        // counts stay as they were.
        assertSame(a, doors.reassignVillager(homeless, village));
        assertSame(a, doors.getVillagerDoor(homeless));
        assertEquals("Doors: 2 Villagers: 4 Min/Max: 2/2", doors.toString());
    }
}
