package melvero.Revamp;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.passive.EntityVillager;

/**
 * Holds a villager in place, using mutex bit 1, at night or in rain while it is inside a
 * safehouse.
 */
public class EntityAILayInBed extends EntityAIBase
{
	/** The entity that the AI belongs to */
	private EntityCreature entityObj;
	private int insidePosX = -1;
	private int insidePosZ = -1;
	private double xPosition;
	private double yPosition;
	private double zPosition;
	private double indoorDistanceLimit = 4.0D;
	private int cooldown = 1000;

	public EntityAILayInBed(EntityVillager theVillager)
	{
		this.entityObj = theVillager;
		this.setMutexBits(1);
	}

	/**
	 * Returns whether the EntityAIBase should begin execution.
	 */
	public boolean shouldExecute()
	{
		// no sleeping on clear days or in worlds without sky
	    if (this.entityObj.worldObj.isDaytime() && !this.entityObj.worldObj.isRaining() || this.entityObj.worldObj.provider.hasNoSky)
	    	return false;
	    // only nap inside a safehouse
	    if (!Utils.isSafeHouse(this.entityObj))
	    	return false;
	    // Reached at night or in rain, in a world with sky, inside a safehouse.
	    return true;
	}

	/**
	 * Execute a one shot task or start executing a continuous task
	 */
	public void startExecuting()
	{
	}
	/**
	 * Returns whether an in-progress EntityAIBase should continue executing
	 */
	public boolean continueExecuting()
	{
		// Only daylight ends the task. One started during daytime rain therefore stops at its next
		// check.
		if (this.entityObj.worldObj.isDaytime())
	    	return false;
	    return true;
	}

	/**
	 * Updates the task
	 */
	public void updateTask()
	{
		this.entityObj.isPlayerSleeping();
	}
	/**
	 * Resets the task
	 */
	public void resetTask()
	{
		this.entityObj.deathTime = 0;
	}
}
