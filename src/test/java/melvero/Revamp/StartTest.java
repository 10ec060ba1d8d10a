/*
 * Checks what the mod does as it starts and as entities and worlds arrive. It covers a joining
 * villager's navigator and tasks, name tags and leads used on villagers, settings read from the
 * file and written back, and the village collection and door table a world load brings.
 */
package melvero.Revamp;

import static org.junit.Assert.*;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import host.ExampleHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import melvero.Revamp.pathfinding.PathNavigate;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.village.Village;
import net.minecraft.world.World;

import org.junit.Test;

public class StartTest extends VillageFixture
{
    @Test
    public void joiningVillagerGetsTheModsNavigatorAndTasksAndOtherCreaturesStayAsTheyAre()
    {
        // A chicken joins as well, to show that only villagers are converted.
        EntityChicken chicken = ExampleHost.spawn(world, new EntityChicken(world), 3.5, 1, 0.5);
        EntityVillager villager = villager(0.5, 1, 0.5);
        List<String> tasks = new ArrayList<String>();
        // Lists each entry as its priority and class name, in the order convert added them.
        for (EntityAITasks.EntityAITaskEntry entry : villager.tasks.taskEntries)
            tasks.add(entry.priority + " " + entry.action.getClass().getSimpleName());
        assertEquals(Arrays.asList("1 EntityAIAvoidEntityRevamp", "2 EntityAIMoveToPinnedDoor", "3 EntityAIMoveIndoorsRevamp", "4 EntityAIOpenTrapDoor", "5 EntityAILayInBed",
                "5 EntityAIMoveToBed", "6 EntityAIMoveTowardsVillage", "7 EntityAIRideChicken", "8 EntityAICheckReachableDoors", "9 EntityAIWanderRevamp"), tasks);
        assertTrue(villager.getNavigator() instanceof PathNavigate);
        // convert turned door breaking on, and no task has run yet to turn it off.
        assertTrue(villager.getNavigator().getCanBreakDoors());
        assertFalse(chicken.getNavigator() instanceof PathNavigate);
        // The chicken's task list stays as it came, which is empty here.
        assertTrue(chicken.tasks.taskEntries.isEmpty());
    }

    @Test
    public void namedNameTagRenamesTheVillagerAndCancelsTheUseButAnUnnamedOneDoesNot()
    {
        EntityVillager villager = villager(0.5, 1, 0.5);
        EntityPlayer player = ExampleHost.spawn(world, new EntityPlayer(world), 2.5, 1, 0.5);
        player.inventory.mainInventory[0] = new ItemStack(Items.name_tag);
        // With an unnamed tag, interactWith returns true and the name stays the entity id the
        // villager got on joining.
        assertTrue(player.interactWith(villager));
        assertEquals(Integer.toString(villager.getEntityId()), villager.getCustomNameTag());
        player.inventory.mainInventory[0].setStackDisplayName("Smith");
        // With a named tag, interactWith returns false and the villager takes the tag's name.
        assertFalse(player.interactWith(villager));
        assertEquals("Smith", villager.getCustomNameTag());
    }

    @Test
    public void leadLeashesTheVillagerToThePlayer()
    {
        EntityVillager villager = villager(0.5, 1, 0.5);
        EntityPlayer player = ExampleHost.spawn(world, new EntityPlayer(world), 2.5, 1, 0.5);
        player.inventory.mainInventory[0] = new ItemStack(Items.lead);
        // interactWith returns false here too, yet the villager ends up leashed to the player.
        assertFalse(player.interactWith(villager));
        assertSame(player, villager.getLeashedToEntity());
    }

    @Test
    public void settingFromTheFileReachesAJoiningVillagerWithItsIdLabelUnlessNamedAndTheDefaultsAreWrittenBack() throws Exception
    {
        File file = new File("target/render-settings.cfg");
        // A file holding only the render factor, in Forge's format, where D marks a double.
        Files.write(file.toPath(), Arrays.asList("general {", "    D:entityRenderFactor=2.5", "}"), StandardCharsets.UTF_8);
        // Reads the settings again; the next test's fixture reads them afresh from a new file.
        Revamp.instance.preInit(new FMLPreInitializationEvent(file));
        EntityVillager villager = ExampleHost.spawn(world, new EntityVillager(world), 0.5, 1, 0.5);
        assertEquals(2.5, villager.renderDistanceWeight, 0);
        // A villager without a name is labelled with its entity id, and one already named keeps
        // its name.
        assertEquals(Integer.toString(villager.getEntityId()), villager.getCustomNameTag());
        EntityVillager named = new EntityVillager(world);
        named.setCustomNameTag("Smith");
        assertEquals("Smith", ExampleHost.spawn(world, named, 2.5, 1, 0.5).getCustomNameTag());
        // The missing keys were written back with their defaults, wanderFrequencyOutdoor among
        // them.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("I:wanderFrequencyOutdoor=120"));
    }

    @Test
    public void worldLoadGivesTheWorldTheModsVillagesAndAFreshDoorTable()
    {
        Village village = houses(0);
        EntityVillager villager = villager(3.5, 1, -3.5);
        Revamp.pinnedDoors.addVillagerToDoor(villager, door(village, 3));
        // Loading a second world replaces Revamp.pinnedDoors, so the pin made in the first world
        // is gone.
        World next = ExampleHost.newWorld(1);
        assertTrue(next.villageCollectionObj instanceof CaveVillageCollection);
        assertNull(Revamp.pinnedDoors.getVillagerDoor(villager));
    }
}
