/*
 * The mod's entry point, which the host drives in order. preInit reads the settings, init hooks
 * the entity handler onto Forge's bus and this object onto FML's, and setWorldObj gives each
 * loaded world the village collection and a new door table. The entity handler queues creatures as
 * they join. Each server tick drains that queue, converts the villagers in it and then updates the
 * shared door table.
 */
package melvero.Revamp;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.ReflectionHelper;

import java.util.HashMap;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

import melvero.Revamp.pathfinding.PathNavigate;

/**
 * The mod: reads its settings, listens to the game's events, and on each server tick gives the
 * villagers that joined a world the mod's navigator and tasks.
 */
@Mod(modid = Revamp.MODID, name = "Revamp", version = "1.0")
public class Revamp
{
    public static final String MODID = "revamp";

    /**
     * The host sets this when it loads the mod; the tests call preInit through it.
     */
    @Mod.Instance(MODID)
    public static Revamp instance;
    /**
     * Kept after preInit, but the settings themselves live in RevampConfiguration's static fields,
     * not in this object.
     */
    public static RevampConfiguration conf;
    /** Entity id to true while something chases that entity. */
    public static HashMap<Integer, Boolean> beingChased = new HashMap<Integer, Boolean>();
    /** The door table of the world last loaded: its maps are static, so one table stands at a time. */
    public static PinnedDoors pinnedDoors;

    /**
     * Its entitiesToConvert queue fills as creatures join and is emptied by onServerTick.
     */
    private final EntityEventHandler eventHandler = new EntityEventHandler();
    /**
     * Stays null until setCaveVillageCollection is called.
     */
    private CaveVillageCollection caveVillageCollection;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        // A later call, as the tests make, overwrites every setting with what the file gives.
        conf = new RevampConfiguration(event.getSuggestedConfigurationFile());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        // Forge's bus carries the entity events to the handler, and FML's bus carries the server
        // tick to onServerTick. Without the second, no villager would ever be converted.
        MinecraftForge.EVENT_BUS.register(eventHandler);
        FMLCommonHandler.instance().bus().register(this);
    }

    public void setCaveVillageCollection(CaveVillageCollection collection)
    {
        caveVillageCollection = collection;
    }

    /** The world gets the village collection handed in before it, and a fresh door table. */
    public void setWorldObj(World world)
    {
        world.villageCollectionObj = caveVillageCollection;
        pinnedDoors = new PinnedDoors(world);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event)
    {
        // The server tick event fires twice each tick, at START and at END, so this work runs once
        // per tick, after the world has updated.
        if (event.phase != TickEvent.Phase.END) return;
        // Only villagers are converted. Any other queued creature is dropped unchanged by the
        // clear below, as StartTest's chicken shows.
        for (EntityCreature creature : eventHandler.entitiesToConvert)
        {
            if (creature instanceof EntityVillager) convert((EntityVillager) creature);
        }
        // Without this clear, the same villagers would be converted again every tick, each time
        // getting a new navigator and a fresh task list.
        eventHandler.entitiesToConvert.clear();
        // Runs every tick after the conversions; the tests call update(true) themselves to drop
        // dead villagers and doors that are gone or dark.
        pinnedDoors.update(false);
    }

    /** The villager's navigator and AI tasks are replaced by the mod's. */
    private void convert(EntityVillager villager)
    {
        // Each villager gets its own navigator, bound to its own world.
        PathNavigate navigator = new PathNavigate(villager, villager.worldObj);
        // Door breaking starts on. The avoid and indoor tasks turn it off and on as they run, as
        // VillagerTasksTest checks.
        navigator.setBreakDoors(true);
        navigator.setEnterDoors(true);
        // EntityLiving's navigator field is private, so it is set by reflection; the string has to
        // match that field's name.
        ReflectionHelper.setPrivateValue(EntityLiving.class, villager, navigator, "navigator");
        // Clearing drops every task the villager had, so none of them competes with the mod's
        // tasks; targetTasks is left as it was.
        villager.tasks.taskEntries.clear();
        // A lower number wins: a running task gives way only to one with a smaller number, so
        // fleeing from zombies outranks every other task.
        villager.tasks.addTask(1, new EntityAIAvoidEntityRevamp(villager, EntityZombie.class, 8F, 0.6D, 0.6D));
        villager.tasks.addTask(2, new EntityAIMoveToPinnedDoor(villager, 0.6F));
        villager.tasks.addTask(3, new EntityAIMoveIndoorsRevamp(villager, 0.6F));
        villager.tasks.addTask(4, new EntityAIOpenTrapDoor(villager, true));
        // Lay-in-bed and move-to-bed share priority 5, so neither can interrupt the other, and
        // they run together only when their mutex bits don't overlap. StartTest expects exactly
        // this order of entries.
        villager.tasks.addTask(5, new EntityAILayInBed(villager));
        villager.tasks.addTask(5, new EntityAIMoveToBed(villager));
        villager.tasks.addTask(6, new EntityAIMoveTowardsVillage(villager, 0.6F));
        villager.tasks.addTask(7, new EntityAIRideChicken(villager, 0.6F));
        villager.tasks.addTask(8, new EntityAICheckReachableDoors(villager));
        villager.tasks.addTask(9, new EntityAIWanderRevamp(villager, 0.6D, 0.7D));
    }
}
