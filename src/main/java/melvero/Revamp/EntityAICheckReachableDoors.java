package melvero.Revamp;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.passive.EntityVillager;

/**
 * Now and then registers extra positions around a villager with the village collection, so that
 * doors nearby are picked up.
 */
public class EntityAICheckReachableDoors extends EntityAIBase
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

	public EntityAICheckReachableDoors(EntityVillager theVillager)
	{
		this.entityObj = theVillager;
		this.setMutexBits(1);
	}

	/**
	 * Returns whether the EntityAIBase should begin execution.
	 */
	public boolean shouldExecute()
	{
		// random delay between executions
	    if (this.entityObj.getRNG().nextInt(500) != 0)
	        return false;
	    // Runs on a 1 in 500 roll.
	    return true;
	}

	/**
	 * Execute a one shot task or start executing a continuous task
	 */
	public void startExecuting()
	{
		// occasionally add VillagerPositions around the villager
		// so that nearby doors are registered with the village
		if (this.entityObj.getRNG().nextInt(100) == 0)
		if (entityObj instanceof EntityVillager)
		{
			// With the 1 in 100 roll in startExecuting, this runs about once in 50,000 checks. The
			// points are 6 blocks above and below, plus four diagonal corners 8 blocks away. The
			// (int) cast truncates toward zero, so x -3.7 becomes -3, not -4.
			this.entityObj.worldObj.villageCollectionObj.addVillagerPosition((int) this.entityObj.posX, (int) this.entityObj.posY+6, (int) this.entityObj.posZ);
			this.entityObj.worldObj.villageCollectionObj.addVillagerPosition((int) this.entityObj.posX, (int) this.entityObj.posY-6, (int) this.entityObj.posZ);
			this.entityObj.worldObj.villageCollectionObj.addVillagerPosition((int) this.entityObj.posX+8, (int) this.entityObj.posY, (int) this.entityObj.posZ+8);
			this.entityObj.worldObj.villageCollectionObj.addVillagerPosition((int) this.entityObj.posX+8, (int) this.entityObj.posY, (int) this.entityObj.posZ-8);
			this.entityObj.worldObj.villageCollectionObj.addVillagerPosition((int) this.entityObj.posX-8, (int) this.entityObj.posY, (int) this.entityObj.posZ+8);
			this.entityObj.worldObj.villageCollectionObj.addVillagerPosition((int) this.entityObj.posX-8, (int) this.entityObj.posY, (int) this.entityObj.posZ-8);
		}
	}
}
