// Stand-in for Minecraft's EntityLiving (see README): AI tasks, navigator, senses, name tag, leash.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase
{
    public final EntityAITasks tasks = new EntityAITasks();
    private PathNavigate navigator;
    private final EntitySenses senses = new EntitySenses(this);
    private String customNameTag = "";
    private Entity leashedToEntity;

    public EntityLiving(World world)
    {
        super(world);
        navigator = new PathNavigate(this, world);
    }

    public PathNavigate getNavigator()
    {
        return navigator;
    }

    public EntitySenses getEntitySenses()
    {
        return senses;
    }

    public void setCustomNameTag(String name)
    {
        customNameTag = name;
    }

    public String getCustomNameTag()
    {
        return customNameTag;
    }

    public boolean hasCustomNameTag()
    {
        return customNameTag.length() > 0;
    }

    public void setLeashedToEntity(Entity entity, boolean sendAttachNotification)
    {
        leashedToEntity = entity;
    }

    public Entity getLeashedToEntity()
    {
        return leashedToEntity;
    }

    /** The idle age grows while no player is within 32 blocks; the tasks run, and off a mount the path is followed. */
    @Override
    protected void updateAITasks()
    {
        // Minecraft also runs despawning, target tasks and the move, look and jump helpers here.
        entityAge = worldObj.getClosestPlayerToEntity(this, 32.0D) == null ? entityAge + 1 : 0;
        tasks.onUpdateTasks();
        if (!isRiding()) navigator.onUpdateNavigation();
    }
}
