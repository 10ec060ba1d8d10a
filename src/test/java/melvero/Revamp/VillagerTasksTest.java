/*
 * Checks each task the mod gives a villager, either by calling shouldExecute, startExecuting and
 * continueExecuting directly or by running ticks. The tests cover fleeing zombies, staying put
 * under a roof or out of reach, heading indoors at night, lying in and moving to bed, registering
 * doors, walking back to the village, riding a chicken, wandering, and the biome's rain flag.
 */
package melvero.Revamp;

import static org.junit.Assert.*;

import cpw.mods.fml.relauncher.ReflectionHelper;

import host.ExampleHost;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Blocks;
import net.minecraft.village.Village;
import net.minecraft.world.biome.BiomeGenBase;

import org.junit.Test;

public class VillagerTasksTest extends VillageFixture
{
    @Test
    public void villagerAZombieCanReachRunsToADoorWithNoZombieNearOrElseAwayFromTheZombie()
    {
        // Doors at x 3 and x 13.
        houses(0, 10);
        EntityVillager villager = villager(7.5, 1, -6.5);
        rolls(villager, false);
        // One zombie stands 7 blocks north of the villager and another stands by door 3.
        ExampleHost.spawn(world, new EntityZombie(world), 7.5, 1, -13.5);
        ExampleHost.spawn(world, new EntityZombie(world), 0.5, 1, -2.5);
        ticks(1);
        // A single tick is enough for the avoid task to mark the villager as chased.
        assertTrue(Revamp.beingChased.containsKey(villager.getEntityId()));
        ticks(60);
        // It fled inside door 13, the one with no zombie beside it, and once there it is no longer
        // marked as chased.
        assertEquals("13 1 1", block(villager));
        assertFalse(Revamp.beingChased.containsKey(villager.getEntityId()));

        world = ExampleHost.newWorld(40);
        villager = villager(0.5, 1, 0.5);
        // A fixed seed makes the flight in the open repeatable.
        villager.getRNG().setSeed(1);
        EntityZombie zombie = ExampleHost.spawn(world, new EntityZombie(world), 0.5, 1, -6.5);
        ticks(60);
        // The villager ends more than 8 blocks away, 64 being 8 squared, from a zombie that
        // started 7 blocks off.
        assertTrue(villager.getDistanceSqToEntity(zombie) > 64);
    }

    @Test
    public void villagerUnderARoofOrOutOfTheZombiesReachStaysAndClosesItsDoors()
    {
        houses(0);
        // A stone pillar two blocks high; the villager stands on top of it at y 3, with a zombie 4
        // blocks south.
        world.setBlock(20, 1, 20, Blocks.stone);
        world.setBlock(20, 2, 20, Blocks.stone);
        EntityVillager inside = villager(3.5, 1, 2.5), onPillar = villager(20.5, 3, 20.5);
        ExampleHost.spawn(world, new EntityZombie(world), 3.5, 1, -3.5);
        ExampleHost.spawn(world, new EntityZombie(world), 20.5, 1, 16.5);
        for (EntityVillager villager : new EntityVillager[] {inside, onPillar})
        {
            // No tick runs between the spawns and these checks, so shouldExecute alone marks each
            // villager as chased and turns door breaking off, even as it declines to flee.
            assertFalse(task(villager, EntityAIAvoidEntityRevamp.class).shouldExecute());
            assertTrue(Revamp.beingChased.containsKey(villager.getEntityId()));
            assertFalse(villager.getNavigator().getCanBreakDoors());
        }
    }

    @Test
    public void atNightVillagerOutsideHeadsForTheInsideOfTheNearestDoorCountingItsRestrictionAndByDayMayUseDoors()
    {
        Village village = houses(0, 10);
        // Door 3's restriction counter is raised, so door 3 loses to door 13 even though it is
        // nearer.
        door(village, 3).doorOpeningRestrictionCounter = 100;
        // 13000 is night, and 24000, a whole day length, is daytime again.
        world.worldTime = 13000;
        // The villager stands 2 blocks east of door 3 and 8 blocks west of door 13.
        EntityVillager villager = villager(5.5, 1, -3.5);
        rolls(villager, true);
        EntityAIMoveIndoorsRevamp indoors = task(villager, EntityAIMoveIndoorsRevamp.class);
        assertTrue(indoors.shouldExecute());
        indoors.startExecuting();
        // The path ends just inside door 13, at z 1.
        assertEquals("13 1 1", block(villager.getNavigator().getPath().getFinalPathPoint()));
        villager.getNavigator().setBreakDoors(false);
        world.worldTime = 24000;
        assertFalse(indoors.shouldExecute());
        // By day the task declines to start but turns door breaking back on.
        assertTrue(villager.getNavigator().getCanBreakDoors());
    }

    @Test
    public void layInBedHoldsBitOneInALitRoofedHouseAtNightUntilDay()
    {
        houses(0);
        world.worldTime = 13000;
        // A villager inside house 0 at night, with the house lit.
        EntityAILayInBed bed = task(villager(2.5, 1, 3.5), EntityAILayInBed.class);
        assertTrue(bed.shouldExecute());
        assertEquals(1, bed.getMutexBits());
        assertTrue(bed.continueExecuting());
        // Darkening the inside keeps the task from starting, and daylight ends it once it is
        // running.
        world.setLightValue(3, 2, 3, 0);
        assertFalse(bed.shouldExecute());
        world.worldTime = 24000;
        assertFalse(bed.continueExecuting());
    }

    @Test
    public void moveToBedRunsAtNightOrInRainUnderARoofOverTheColumnTheVillagerStandsIn()
    {
        // A single stone block at y 4 is the roof over column 20, 20.
        world.setBlock(20, 4, 20, Blocks.stone);
        EntityVillager villager = villager(20.2, 1, 20.2);
        EntityAIMoveToBed bed = task(villager, EntityAIMoveToBed.class);
        // By day and without rain, the task does not start.
        assertFalse(bed.shouldExecute());
        world.raining = true;
        assertTrue(bed.shouldExecute());
        world.raining = false;
        world.worldTime = 13000;
        assertTrue(bed.shouldExecute());
        // Two blocks east there is no roof over its column, so the task does not start.
        villager.setPosition(22.5, 1, 20.5);
        assertFalse(bed.shouldExecute());
    }

    @Test
    public void checkReachableDoorsRegistersTheDoorsAroundTheVillagerWithItsVillages()
    {
        // A house at x 19, z 16, whose door is at x 22.
        ExampleHost.buildHouse(world, 19, 16);
        EntityVillager villager = villager(0.5, 1, 0.5);
        // No village knows that door yet.
        assertNull(world.villageCollectionObj.findNearestVillage(22, 1, 16, 0));
        rolls(villager, true);
        EntityAICheckReachableDoors check = task(villager, EntityAICheckReachableDoors.class);
        assertTrue(check.shouldExecute());
        // One run registers door 22 with a village, even though the villager stands about 26
        // blocks away.
        check.startExecuting();
        assertNotNull(door(world.villageCollectionObj.findNearestVillage(22, 1, 16, 0), 22));
    }

    @Test
    public void villagerOutsideItsVillagesHomeAreaWalksBackTowardsTheCenter()
    {
        houses(0);
        // The villager starts about 45 blocks from the village center at 3, 1, 0: offsets of 33.5
        // and 30.5 give 2052.5 squared, above the 1600 the check below needs.
        EntityVillager villager = villager(-30.5, 1, -30.5);
        rolls(villager, false);
        ticks(150);
        // After 150 ticks the villager is within 40 blocks and has moved more than 5.5 blocks
        // toward the center on each axis.
        assertTrue(villager.getDistanceSq(3, 1, 0) < 40 * 40);
        assertTrue(villager.posX > -25 && villager.posZ > -25);
    }

    @Test
    public void childVillagerRidesAFreeAdultChickenByDayAndGetsOffAtNightOrWhenStoppedAndAnAdultNeverDoes()
    {
        EntityVillager adult = villager(0.5, 1, -10.5);
        EntityVillager child = new EntityVillager(world);
        // A negative growing age makes it a child.
        child.setGrowingAge(-1);
        ExampleHost.spawn(world, child, 0.5, 1, 0.5);
        // The child was spawned directly, so this tick is the one that converts it.
        ticks(1);
        rolls(adult, false);
        rolls(child, false);
        // The child's chicken is 4 blocks east and 2 south of it; the other chicken sits 2 blocks
        // from the adult, which never mounts it.
        EntityChicken chicken = ExampleHost.spawn(world, new EntityChicken(world), 4.5, 1, 2.5);
        ExampleHost.spawn(world, new EntityChicken(world), 2.5, 1, -10.5);
        ticks(60);
        assertSame(chicken, child.ridingEntity);
        assertFalse(adult.isRiding());
        world.worldTime = 13000;
        // At night one tick is enough for the child to dismount, which frees the chicken.
        ticks(1);
        assertFalse(child.isRiding());
        assertNull(chicken.riddenByEntity);

        world.worldTime = 24000;
        // Six blocks west of the chicken by day, so the task can start again.
        child.setPosition(chicken.posX - 6, 1, chicken.posZ);
        EntityAIRideChicken ride = task(child, EntityAIRideChicken.class);
        assertTrue(ride.shouldExecute());
        ride.startExecuting();
        // resetTask dismounts the child, and the task is ready to start again at once.
        ride.resetTask();
        assertFalse(child.isRiding());
        assertTrue(ride.shouldExecute());
        ride.startExecuting();
        adult.mountEntity(chicken);
        // Another rider on the chicken ends the task, and the adult keeps its seat.
        assertFalse(ride.continueExecuting());
        assertSame(adult, chicken.riddenByEntity);
    }

    @Test
    public void villagerWandersWithTheOutdoorSettingsByDayAndTheIndoorOnesAtNightBehindClosedDoors()
    {
        // Both frequencies are 1, so even with refused rolls nextInt(1) gives 0 and the wander
        // happens.
        RevampConfiguration.WANDERFREQUENCYOUTDOOR = 1;
        RevampConfiguration.WANDERFREQUENCYINDOOR = 1;
        EntityVillager villager = villager(0.5, 1, 0.5);
        // Raised only for the second villager. Each wander task keeps the frequencies in force
        // when its villager was converted, as the differing results below show.
        RevampConfiguration.WANDERFREQUENCYINDOOR = Integer.MAX_VALUE;
        EntityVillager seldom = villager(0.5, 1, 10.5);
        rolls(villager, false);
        rolls(seldom, false);
        EntityAIWanderRevamp wander = task(villager, EntityAIWanderRevamp.class), seldomWander = task(seldom, EntityAIWanderRevamp.class);
        assertTrue(wander.shouldExecute());
        wander.startExecuting();
        // By day the target lies more than 6 blocks east.
        assertTrue(villager.getNavigator().getPath().getFinalPathPoint().xCoord > 6);
        world.worldTime = 13000;
        // At night with door breaking still on, seldom still goes by the outdoor frequency of 1.
        assertTrue(seldomWander.shouldExecute());
        villager.getNavigator().setBreakDoors(false);
        seldom.getNavigator().setBreakDoors(false);
        // With door breaking off, the indoor frequency applies: seldom's huge value never hits,
        // while the first villager's 1 still does.
        assertFalse(seldomWander.shouldExecute());
        assertTrue(wander.shouldExecute());
        wander.startExecuting();
        assertEquals("6 1 6", block(villager.getNavigator().getPath().getFinalPathPoint()));

        // 100 ticks of entityAge reaches the idle limit, so the task stops.
        ReflectionHelper.setPrivateValue(EntityLivingBase.class, villager, 100, "entityAge");
        assertFalse(wander.shouldExecute());
        // The fixture restores the default of false before the next test.
        RevampConfiguration.ENTITIESALWAYSWANDER = true;
        assertTrue(wander.shouldExecute());
    }

    @Test
    public void eachTaskFindsTheBiomesRainFlag()
    {
        houses(0);
        world.raining = true;
        EntityVillager villager = villager(3.5, 1, -3.5);
        rolls(villager, true);
        EntityAIBase indoors = task(villager, EntityAIMoveIndoorsRevamp.class), pinned = task(villager, EntityAIMoveToPinnedDoor.class);
        // The biome where the villager stands; with rain turned off there, the world's rain no
        // longer counts for either task.
        BiomeGenBase biome = world.getBiomeGenForCoords(3, -3);
        ReflectionHelper.setPrivateValue(BiomeGenBase.class, biome, false, "enableRain");
        assertFalse(indoors.shouldExecute());
        assertFalse(pinned.shouldExecute());
        ReflectionHelper.setPrivateValue(BiomeGenBase.class, biome, true, "enableRain");
        // With rain turned back on in the biome, both tasks start.
        assertTrue(indoors.shouldExecute());
        assertTrue(pinned.shouldExecute());
    }
}
