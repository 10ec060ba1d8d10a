// Stand-in for Minecraft's EntityLivingBase (see README).
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class EntityLivingBase extends Entity
{
    public int deathTime;
    /** Ticks spent with no player near: the idle age. */
    protected int entityAge;

    public EntityLivingBase(World world)
    {
        super(world);
    }

    public Random getRNG()
    {
        return rand;
    }

    public int getAge()
    {
        return entityAge;
    }

    public boolean isChild()
    {
        return false;
    }

    public boolean isPlayerSleeping()
    {
        return false;
    }

    /** Posts LivingUpdateEvent; unless a handler cancels it, runs the AI, then moves. */
    @Override
    public void onUpdate()
    {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        updateAITasks();
        super.onUpdate();
    }

    protected void updateAITasks()
    {
    }
}
