/*
 * Holds mutex bit 1 at night or in rain while a non-air block lies somewhere above the creature,
 * so that other bit-1 movement tasks cannot run then. It overrides no start or update method, so
 * it issues no movement of its own.
 */
package melvero.Revamp;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.MathHelper;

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
     * Scans the creature's column from two blocks above its truncated posY up to 255, and returns
     * true at the first non-air block. For example, posY 64.7 starts the scan at 66. An open
     * column returns false.
     */
    public boolean underRoof(){
    	// The column the creature stands in: 3.2 gives 3 and -3.2 gives -4.
    	int adjustedX = MathHelper.floor_double(entityObj.posX);
    	int adjustedZ = MathHelper.floor_double(entityObj.posZ);
    	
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
