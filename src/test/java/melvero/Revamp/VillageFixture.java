/*
 * Base for the mod's tests: each test gets the mod loaded with default settings and a fresh world.
 * Helpers spawn converted villagers, run ticks, build houses together with a village, look up
 * doors and tasks, fix an entity's random rolls, and render an entity's or a path point's block as
 * "x y z".
 */
package melvero.Revamp;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.ReflectionHelper;

import host.ExampleHost;

import java.io.File;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.pathfinding.PathPoint;
import net.minecraft.village.Village;
import net.minecraft.village.VillageDoorInfo;
import net.minecraft.world.World;

import org.junit.Before;

/**
 * Each test starts as the host does: the mod loaded with default settings, then a fresh world loaded.
 */
public abstract class VillageFixture
{
    private static final File SETTINGS = new File("target/test-settings.cfg");
    protected World world;

    @Before
    public void loadModAndWorld() throws Exception
    {
        // Deleting the file makes preInit write every default afresh. That also undoes any setting
        // an earlier test changed in RevampConfiguration's static fields.
        SETTINGS.delete();
        ExampleHost.loadMod(SETTINGS);
        Revamp.instance.preInit(new FMLPreInitializationEvent(SETTINGS));
        world = ExampleHost.newWorld(40);
    }

    /** A villager spawned, then converted by the mod at the end of a server tick. */
    protected EntityVillager villager(double x, double y, double z)
    {
        EntityVillager villager = ExampleHost.spawn(world, new EntityVillager(world), x, y, z);
        // One tick lets onServerTick convert the new villager, so callers get it with the mod's
        // navigator and tasks.
        ticks(1);
        return villager;
    }

    protected void ticks(int count)
    {
        for (int i = 0; i < count; i++) ExampleHost.tick(world);
    }

    /** Houses with their corners at each x and z 0, and the village of their doors at x + 3, 1, 0. */
    protected Village houses(int... xs)
    {
        for (int x : xs)
        {
            ExampleHost.buildHouse(world, x, 0);
            world.villageCollectionObj.addVillagerPosition(x + 3, 1, -2);
        }
        // Returns the village nearest the first house's door, and houses as close as x 0 and 10
        // share it. An empty xs builds nothing and then fails at xs[0].
        return world.villageCollectionObj.findNearestVillage(xs[0] + 3, 1, 0, 0);
    }

    protected static VillageDoorInfo door(Village village, int x)
    {
        // The first door with that x wins, and null comes back when none matches.
        for (VillageDoorInfo door : village.getVillageDoorInfoList())
            if (door.posX == x) return door;
        return null;
    }

    protected static <T> T task(EntityLiving entity, Class<T> type)
    {
        // Returns the first task of that type in entry order; a missing one fails the test with an
        // AssertionError naming the type.
        for (EntityAITasks.EntityAITaskEntry entry : entity.tasks.taskEntries)
            if (type.isInstance(entry.action)) return type.cast(entry.action);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Drives the entity's rolls: each comes out 0, so every chance is taken, or n - 1, so only a sure one (1 in 1) is. */
    protected static void rolls(Entity entity, final boolean taken)
    {
        // Only nextInt(int) is overridden; nextFloat, nextDouble and the rest still draw ordinary
        // random values. When taken is false, nextInt(240) gives 239, and only nextInt(1), which
        // gives 0 either way, counts as a hit.
        ReflectionHelper.setPrivateValue(Entity.class, entity, new Random()
        {
            @Override
            public int nextInt(int n)
            {
                return taken ? 0 : n - 1;
            }
        }, "rand");
    }

    protected static String block(Entity entity)
    {
        // Flooring handles negatives: a z of -3.5 gives -4, where a plain cast would give -3.
        return (int) Math.floor(entity.posX) + " " + (int) Math.floor(entity.posY) + " " + (int) Math.floor(entity.posZ);
    }

    protected static String block(PathPoint point)
    {
        return point.xCoord + " " + point.yCoord + " " + point.zCoord;
    }
}
