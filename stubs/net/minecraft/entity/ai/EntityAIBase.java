// Stand-in for Minecraft's EntityAIBase (see README).
package net.minecraft.entity.ai;

public abstract class EntityAIBase
{
    private int mutexBits;

    public abstract boolean shouldExecute();

    public boolean continueExecuting()
    {
        return shouldExecute();
    }

    public void startExecuting()
    {
    }

    public void resetTask()
    {
    }

    public void updateTask()
    {
    }

    /** Tasks that share a bit do not run together. */
    public void setMutexBits(int bits)
    {
        mutexBits = bits;
    }

    public int getMutexBits()
    {
        return mutexBits;
    }
}
