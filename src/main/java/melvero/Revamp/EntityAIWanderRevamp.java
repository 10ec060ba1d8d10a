/*
 * Picks random wander targets for a creature and walks it there through its navigator. Each check,
 * shouldExecute first switches between indoor and outdoor settings, gates on age and a random
 * roll, then asks RandomPositionGeneratorRevamp for a target and stores it. startExecuting then
 * issues the move, by day at a speed drawn from the configured range, and the task keeps running
 * until the navigator has no path.
 */
package melvero.Revamp;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.village.Village;

public class EntityAIWanderRevamp extends EntityAIBase{
	private EntityCreature entity;
	private double xPosition;
	private double yPosition;
	private double zPosition;
	private double minSpeed;
	private double maxSpeed;
	private double speed;
	
	/**
	 * The 120 default is overwritten in the constructor by the outdoor frequency before any use.
	 */
	private int wanderFreq=120;
	private int indoorWanderFreq = 
		Revamp.conf.WANDERFREQUENCYINDOOR;
	private int outdoorWanderFreq = 
		Revamp.conf.WANDERFREQUENCYOUTDOOR;

	private int horizWander;
	private int vertWander;
	private int wanderHorizInside = 6;
	private int wanderVertInside = 9;
	private int wanderHorizOutside = 13;
	private int wanderVertOutside = 9;
	private float villageRadiusModifier = 1;
	
	public EntityAIWanderRevamp(EntityCreature creature, double mobSpeed, double maxMobSpeed)
    {
		this.entity = creature;
        this.minSpeed = mobSpeed;
        this.maxSpeed = maxMobSpeed;
        this.setMutexBits(1);
        this.wanderFreq = outdoorWanderFreq;
    	this.horizWander = wanderHorizOutside;
    	this.vertWander = wanderVertOutside;
    }
	@Override
	public boolean shouldExecute()
    {
        // Night or rain moves creatures that cannot break doors to the indoor settings: the
        // configured indoor frequency and a horizontal range of 6 instead of 13, while the
        // vertical range stays 9 either way.
        if (!this.entity.getNavigator().getCanBreakDoors() && (!this.entity.worldObj.isDaytime() || entity.worldObj.isRaining())){
        	this.wanderFreq = indoorWanderFreq;
        	this.horizWander = wanderHorizInside;
        	this.vertWander = wanderVertInside;
        }
        else{
        	this.wanderFreq = outdoorWanderFreq;
        	this.horizWander = wanderHorizOutside;
        	this.vertWander = wanderVertOutside;
        }
		if(!Revamp.conf.ENTITIESALWAYSWANDER){
	        if (this.entity.getAge() >= 100)
	        {
	            return false;
	        }
	        
		}
		
        // Succeeds on average once per wanderFreq checks; wanderFreq must be positive or nextInt
        // throws.
        if (this.entity.getRNG().nextInt(wanderFreq) != 0)
        {
            return false;
        }
        
        int villageRadius = 16;
        if (entity instanceof EntityVillager){
        	EntityVillager theVillager = (EntityVillager)entity;
        	Village theVillage = theVillager.worldObj.villageCollectionObj.findNearestVillage(MathHelper.floor_double(entity.posX), MathHelper.floor_double(entity.posY), MathHelper.floor_double(entity.posZ), 32);
        	if(theVillage != null){
        		villageRadius = theVillage.getVillageRadius();
        	}
        }
        
        Vec3 target = RandomPositionGeneratorRevamp.findRandomTarget(this.entity, horizWander, vertWander);
        
        if (target == null)
        {
            return false;
        }

        this.xPosition = target.xCoord;
        this.yPosition = target.yCoord;
        this.zPosition = target.zCoord;
        
        return true;
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
	@Override
    public boolean continueExecuting()
    {
        return !this.entity.getNavigator().noPath();
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
	@Override
    public void startExecuting()
    {
    	double randSpeed = minSpeed;
    	if(entity.worldObj.isDaytime()){
    		// during the day pick a random speed between the minimum and maximum speed
    		int mxSpeed = (int)(maxSpeed * 100);
    		int mnSpeed = (int)(minSpeed * 100);
    		randSpeed = entity.getRNG().nextInt(mxSpeed - mnSpeed + 1) + mnSpeed;
    		randSpeed /= 100.0;
    	}
    	
        this.entity.getNavigator().tryMoveToXYZ(this.xPosition, this.yPosition, this.zPosition, randSpeed);
    }
}
