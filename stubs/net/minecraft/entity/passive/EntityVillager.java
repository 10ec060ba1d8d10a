// Stand-in for Minecraft's EntityVillager (see README).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityVillager extends EntityAgeable implements IAnimals
{
    private int randomTickDivider;

    /** Villagers may enter and break doors from birth. */
    public EntityVillager(World world)
    {
        // No AI tasks here; Minecraft's villager gets ones such as fleeing zombies, going indoors
        // and opening doors.
        super(world);
        getNavigator().setBreakDoors(true);
        getNavigator().setEnterDoors(true);
    }

    /** Now and then reports its position to the world's villages, which take in the doors near it. */
    @Override
    protected void updateAITasks()
    {
        if (--randomTickDivider <= 0)
        {
            worldObj.villageCollectionObj.addVillagerPosition(MathHelper.floor_double(posX), MathHelper.floor_double(posY), MathHelper.floor_double(posZ));
            randomTickDivider = 70 + rand.nextInt(50);
        }
        super.updateAITasks();
    }
}
