/*
 * On start, calls targetDoor.func_150120_a with true for the blocks one below and one above the
 * stored entity position. When closeDoor is set, it keeps running for a 20-update countdown and
 * then calls the same method with false on both blocks. targetDoor and the stored position come
 * from EntityAITrapDoorInteract.
 */
package melvero.Revamp;

import net.minecraft.entity.EntityLiving;

public class EntityAIOpenTrapDoor extends EntityAITrapDoorInteract
{
    boolean closeDoor;
    /**
     * Set to 20 in startExecuting and lowered by one in each updateTask.
     */
    int ticksUntilClose;

    public EntityAIOpenTrapDoor(EntityLiving entityLiving, boolean closeDoor)
    {
        super(entityLiving);
        this.theEntity = entityLiving;
        this.closeDoor = closeDoor;
    }

    /**
     * Runs for at most 20 updates, and only when closeDoor was true at construction.
     */
    @Override
    public boolean continueExecuting()
    {
        return this.closeDoor && this.ticksUntilClose > 0 && super.continueExecuting();
    }

    @Override
    public void startExecuting()
    {
        this.ticksUntilClose = 20;
        this.targetDoor.func_150120_a(this.theEntity.worldObj, this.entityPosX, this.entityPosY - 1, this.entityPosZ, true);
        this.targetDoor.func_150120_a(this.theEntity.worldObj, this.entityPosX, this.entityPosY + 1, this.entityPosZ, true);
    }

    public void resetTask()
    {
        // The false call is made only when closeDoor is set.
        if (this.closeDoor)
        {
            this.targetDoor.func_150120_a(this.theEntity.worldObj, this.entityPosX, this.entityPosY - 1, this.entityPosZ, false);
            this.targetDoor.func_150120_a(this.theEntity.worldObj, this.entityPosX, this.entityPosY + 1, this.entityPosZ, false);
        }
    }

    @Override
    public void updateTask()
    {
        // Decremented before the parent update, so the twentieth update brings it to 0 and
        // continueExecuting then ends the task.
        --this.ticksUntilClose;
        super.updateTask();
    }
}
