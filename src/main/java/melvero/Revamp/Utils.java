/*
 * Helpers that judge where an entity stands in the world and whether one creature can path to
 * another. The shelter checks sample a single block column at the entity's floored X and Z.
 * isSafeHouse combines the roof scan with the light test, while inCave asks for a thicker solid
 * ceiling. Both scans start two blocks above the feet and stop at height 256.
 */
package melvero.Revamp;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.init.Blocks;
import net.minecraft.pathfinding.PathEntity;
import net.minecraft.pathfinding.PathPoint;
import net.minecraft.util.MathHelper;

public class Utils
{
    /**
     * Passes only when both checks hold, and skips the light test if no roof is found.
     */
    public static boolean isSafeHouse(Entity e)
    {
    	if(!underRoof(e)){
    		return false;
    	}
    	if(!hasSafeLight(e)){
    		return false;    		
    	}
    	return true;
    }
    
    /**
     * Fails only when the feet block is air and its block light is below the configured minimum,
     * so a non-air block there always passes.
     */
    public static boolean hasSafeLight(Entity e)
    {
	int adjustedX = MathHelper.floor_double(e.posX);
        int adjustedZ = MathHelper.floor_double(e.posZ);
        int blockLightValue = e.worldObj.getBlockLightValue(adjustedX, (int)e.posY, adjustedZ);
        if(blockLightValue < Revamp.conf.MINIMUMHOUSELIGHT && e.worldObj.isAirBlock(adjustedX, (int)e.posY, adjustedZ)){
        	return false;
        }
        return true;
    }
    
    public static boolean underRoof(Entity e)
    {
	    // With a run length of 1, the first qualifying block above the head is enough to count as
	    // a roof.
	    int roofInARow = 0;
	    int roofSize = 1;
	    int adjustedX = MathHelper.floor_double(e.posX);
	    int adjustedZ = MathHelper.floor_double(e.posZ);
	    
	    for(int i = (int)e.posY + 2; i < 256; i++){
	        if(e.worldObj.isAirBlock(adjustedX, i, adjustedZ) && (e.worldObj.getBlock(adjustedX, i, adjustedZ) != Blocks.ladder))
	        {
	            roofInARow = 0;
	        } else
	        {
	            roofInARow++;
	        }
	        if(roofInARow >= roofSize){
	        	return true;
	        }
	    }
	
	    return false;
    }
    
    /**
     * Needs four stacked non-air blocks; air resets the count, so stone, stone, air, then four
     * stone returns true on the fourth.
     */
    public static boolean inCave(Entity e)
    {
	int caveRoof = 4;
        int roofInARow = 0;
        int adjustedX = MathHelper.floor_double(e.posX);
        int adjustedZ = MathHelper.floor_double(e.posZ);
        for(int i = (int)e.posY + 2; i < 256; i++){
            if(!e.worldObj.isAirBlock(adjustedX, i, adjustedZ))
            {
                roofInARow++;
            } else
            {
                roofInARow = 0;
            }
            if(roofInARow >= caveRoof){
            	return true;
            }                
        }

        return false;
    }
    
    public static boolean canEntityReachMe(EntityCreature source, EntityCreature target){
        // The path runs from target toward source; a null path means unreachable.
        PathEntity path = target.getNavigator().getPathToEntityLiving(source);
        if(path != null)            
        {
          PathPoint point = path.getFinalPathPoint();
          // A squared distance under 1.18 means the path ends within about 1.09 blocks of source.
          if(source.getDistanceSq(point.xCoord, point.yCoord, point.zCoord) < 1.18F){
          	return true;
          }
        }
          
        return false;
    }
}
