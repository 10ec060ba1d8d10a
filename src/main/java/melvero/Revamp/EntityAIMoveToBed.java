package melvero.Revamp;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.passive.EntityVillager;

/**
 * Runs at night or in rain, outside skyless dimensions, and only when something solid is above.
 */
public class EntityAIMoveToBed extends EntityAIBase
{
    private EntityCreature entityObj;
    private int insidePosX = -1;
    private int insidePosZ = -1;
    private double xPosition;
    private double yPosition;
    private double zPosition;

    public EntityAIMoveToBed(EntityVillager theVillager)
    {
        this.entityObj = theVillager;
        this.setMutexBits(1);
    }

    public boolean shouldExecute()
    {
    	if (((entityObj.worldObj.isDaytime() && !entityObj.worldObj.isRaining()) || entityObj.worldObj.provider.hasNoSky ))
    	{
    		//It's not night and not raining OR hasNoSky
    		return false;		
    	}
    	
    	//Check whether there are blocks directly above me. 
    	if (!underRoof()) return false;
    	
    	
		return true;
    }
    
    
    /**
     * Scans one column from two blocks above the creature's y up to y 255.
     */
    public boolean underRoof(){
    	int adjustedX;
    	// Moves x outward to the next column: 3.2 becomes 4 and -3.2 becomes -4.
    	if (entityObj.posX < 0) {
    		//If negative, make the difference negative!
    		adjustedX = (int) (entityObj.posX-.99);
    	} else {
    		adjustedX = (int) (entityObj.posX+.99);
    	}
    	
    	int adjustedZ;
    	if (entityObj.posZ < 0) {
    		adjustedZ = (int) (entityObj.posZ-.99);
    	} else {
    		adjustedZ = (int) (entityObj.posZ+.99);
    	}
    	
        for (int i = (int) entityObj.posY + 2; i < 256; ++i)
        {
            if (!entityObj.worldObj.isAirBlock(adjustedX, i, adjustedZ))
            {	
                return true;
            }
            
        }

        return false;
    }
    
	
}
