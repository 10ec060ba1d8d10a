// Stand-in for Minecraft's EntityAITasks (see README): tasks run by priority, the lower number first.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

public class EntityAITasks
{
    public List<EntityAITaskEntry> taskEntries = new ArrayList<EntityAITaskEntry>();

    public void addTask(int priority, EntityAIBase task)
    {
        taskEntries.add(new EntityAITaskEntry(priority, task));
    }

    /**
     * A running task goes on while it may; a task starts when no running task of equal or higher
     * priority shares a mutex bit with it, and resets the lower ones that do. Then each running
     * task is updated.
     */
    public void onUpdateTasks()
    {
        // The full check runs on every call; Minecraft's runs every third tick, only checks
        // running tasks in between, and respects whether a task may be interrupted.
        for (EntityAITaskEntry entry : taskEntries)
        {
            if (entry.running)
            {
                if (!entry.action.continueExecuting()) stop(entry);
            }
            else if (!blocked(entry) && entry.action.shouldExecute())
            {
                for (EntityAITaskEntry other : taskEntries)
                    if (other.running && other.priority > entry.priority && sharesBits(other, entry)) stop(other);
                entry.running = true;
                entry.action.startExecuting();
            }
        }
        for (EntityAITaskEntry entry : taskEntries)
            if (entry.running) entry.action.updateTask();
    }

    private boolean blocked(EntityAITaskEntry entry)
    {
        for (EntityAITaskEntry other : taskEntries)
            if (other.running && other.priority <= entry.priority && sharesBits(other, entry)) return true;
        return false;
    }

    private static boolean sharesBits(EntityAITaskEntry a, EntityAITaskEntry b)
    {
        return (a.action.getMutexBits() & b.action.getMutexBits()) != 0;
    }

    private static void stop(EntityAITaskEntry entry)
    {
        entry.running = false;
        entry.action.resetTask();
    }

    public static class EntityAITaskEntry
    {
        public final int priority;
        public final EntityAIBase action;
        boolean running;

        EntityAITaskEntry(int priority, EntityAIBase action)
        {
            this.priority = priority;
            this.action = action;
        }
    }
}
