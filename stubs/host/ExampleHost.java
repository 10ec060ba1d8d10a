// The example host (see README): plays the game's part and no more. It loads the mod as Forge
// would, makes a world with a lit house, spawns villagers, a chicken, a zombie and a player, ticks
// the world from day into night and prints what came of it. The tests use its steps too.
package host;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import melvero.Revamp.Revamp;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

public class ExampleHost
{
    private static boolean loaded;

    /** Loads the mod once, as Forge would: sets its instance, then calls preInit with the settings file and init. */
    public static void loadMod(File settings) throws Exception
    {
        if (loaded) return;
        loaded = true;
        Object mod = Revamp.class.newInstance();
        for (Field field : Revamp.class.getFields())
        {
            if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
        }
        // Only pre-initialization and initialization reach the mod; FML also sends it
        // construction, post-initialization and load-complete events.
        for (Object event : new Object[] {new FMLPreInitializationEvent(settings), new FMLInitializationEvent()})
        {
            for (Method method : Revamp.class.getMethods())
            {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(mod, event);
            }
        }
    }

    /** A server world with stone ground at height 0, from -size to size on x and z, loaded. */
    public static World newWorld(int size)
    {
        World world = new World();
        for (int x = -size; x <= size; x++)
            for (int z = -size; z <= size; z++)
                world.setBlock(x, 0, z, Blocks.stone);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        return world;
    }

    /** A 7 by 7 stone house on the ground from x, z: walls 3 high, a roof, a wooden door in the middle of its low-z wall and a light inside. */
    public static void buildHouse(World world, int x, int z)
    {
        for (int i = 0; i < 7; i++)
            for (int k = 0; k < 7; k++)
                for (int y = 1; y <= 4; y++)
                    if (y == 4 || i == 0 || i == 6 || k == 0 || k == 6) world.setBlock(x + i, y, z + k, Blocks.stone);
        // Both halves are set with no metadata; Minecraft marks a door's top half with bit 8 and
        // keeps the facing and open bit in the bottom half.
        world.setBlock(x + 3, 1, z, Blocks.wooden_door);
        world.setBlock(x + 3, 2, z, Blocks.wooden_door);
        world.setLightValue(x + 3, 2, z + 3, 14);
    }

    public static <T extends Entity> T spawn(World world, T entity, double x, double y, double z)
    {
        entity.setPosition(x, y, z);
        world.spawnEntityInWorld(entity);
        return entity;
    }

    /** One server tick: its start, the world's tick, its end. */
    public static void tick(World world)
    {
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        world.tick();
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public static void main(String[] args) throws Exception
    {
        loadMod(new File(args.length > 0 ? args[0] : "target/revamp.cfg"));
        World world = newWorld(32);
        buildHouse(world, 0, 0);
        world.worldTime = 10000;
        EntityVillager smith = spawn(world, new EntityVillager(world), 3.5, 1, -6.5);
        EntityVillager child = new EntityVillager(world);
        child.setGrowingAge(-24000);
        spawn(world, child, 9.5, 1, -4.5);
        EntityChicken chicken = spawn(world, new EntityChicken(world), 12.5, 1, -8.5);
        spawn(world, new EntityZombie(world), -25.5, 1, 25.5);
        EntityPlayer player = spawn(world, new EntityPlayer(world), 0.5, 1, -14.5);

        player.inventory.mainInventory[0] = new ItemStack(Items.name_tag).setStackDisplayName("Smith");
        System.out.println("Named name tag: use cancelled by the mod: " + !player.interactWith(smith));
        player.inventory.mainInventory[0] = new ItemStack(Items.lead);
        System.out.println("Lead: use cancelled by the mod: " + !player.interactWith(child));

        for (int i = 0; i < 1500; i++) tick(world);
        report("At dusk", world, smith, child, chicken);
        for (int i = 0; i < 1000; i++) tick(world);
        report("At night", world, smith, child, chicken);
    }

    private static void report(String when, World world, EntityVillager smith, EntityVillager child, EntityChicken chicken)
    {
        System.out.println("== " + when + " (time " + world.worldTime + ", " + (world.isDaytime() ? "day" : "night") + ")");
        for (EntityVillager villager : new EntityVillager[] {smith, child})
        {
            System.out.printf("%s '%s' at %.1f %.1f %.1f, pinned door %s, riding %s, leashed to %s%n", villager.isChild() ? "Child" : "Villager", villager.getCustomNameTag(),
                    villager.posX, villager.posY, villager.posZ, describe(Revamp.pinnedDoors.getVillagerDoor(villager)), villager.ridingEntity, villager.getLeashedToEntity());
        }
        System.out.println("Chicken ridden by " + chicken.riddenByEntity);
        System.out.println("Pinned doors: " + Revamp.pinnedDoors);
    }

    private static String describe(net.minecraft.village.VillageDoorInfo door)
    {
        return door == null ? "none" : door.posX + " " + door.posY + " " + door.posZ;
    }
}
