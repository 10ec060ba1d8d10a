package melvero.Revamp;

import net.minecraft.entity.EntityLiving;

/**
 * Calls func_150120_a on targetDoor at y-1 and y+1 of the stored position. It passes true on start
 * and false on reset.
 */
public class EntityAIOpenTrapDoor extends EntityAITrapDoorInteract
{
    boolean field_75361_i;
    int field_75360_j;

    public EntityAIOpenTrapDoor(EntityLiving entityLiving, boolean par2)
    {
        super(entityLiving);
        this.theEntity = entityLiving;
        this.field_75361_i = par2;
    }

    /**
     * Runs for at most 20 updates, and only when field_75361_i was true at construction.
     */
    @Override
    public boolean continueExecuting()
    {
        return this.field_75361_i && this.field_75360_j > 0 && super.continueExecuting();
    }

    @Override
    public void startExecuting()
    {
        this.field_75360_j = 20;
        this.targetDoor.func_150120_a(this.theEntity.worldObj, this.entityPosX, this.entityPosY - 1, this.entityPosZ, true);
        this.targetDoor.func_150120_a(this.theEntity.worldObj, this.entityPosX, this.entityPosY + 1, this.entityPosZ, true);
    }

    public void resetTask()
    {
        // The false call is made only when field_75361_i is set.
        if (this.field_75361_i)
        {
            this.targetDoor.func_150120_a(this.theEntity.worldObj, this.entityPosX, this.entityPosY - 1, this.entityPosZ, false);
            this.targetDoor.func_150120_a(this.theEntity.worldObj, this.entityPosX, this.entityPosY + 1, this.entityPosZ, false);
        }
    }

    @Override
    public void updateTask()
    {
        --this.field_75360_j;
        super.updateTask();
    }
}
