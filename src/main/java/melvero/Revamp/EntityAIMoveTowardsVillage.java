/*
 * On every shouldExecute call, re-centres the creature's home area on the nearest village within
 * 32 blocks, with an enlarged radius. If the creature is outside that home area, the task picks a
 * random reachable point toward the home centre and walks there at movementSpeed until the
 * navigator's path runs out. The entity is cast to EntityVillager, so it must be one.
 */
package melvero.Revamp;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.RandomPositionGenerator;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.village.Village;

public class EntityAIMoveTowardsVillage extends EntityAIBase
{
    private EntityCreature theEntity;
    private double movePosX;
    private double movePosY;
    private double movePosZ;
    private float movementSpeed;

    public EntityAIMoveTowardsVillage(EntityCreature entityCreature, float speed)
    {
        this.theEntity = entityCreature;
        this.movementSpeed = speed;
        this.setMutexBits(1);
    }

    public boolean shouldExecute()
    {
    	// The int cast truncates. For example, radius 30 gives 37.5, which becomes 37.
    	float villageRadiusModifier = 1.25F; //Ensure that villagers consider themselves to be inside the village.
        EntityVillager theVillager = (EntityVillager)this.theEntity;
        Village v = theVillager.worldObj.villageCollectionObj.findNearestVillage(MathHelper.floor_double(theVillager.posX), MathHelper.floor_double(theVillager.posY), MathHelper.floor_double(theVillager.posZ), 32);
	    // With no village nearby, the previous home area is kept unchanged.
	    if (v != null)
	    {
	    	int r = v.getVillageRadius();
	    	ChunkCoordinates c = v.getCenter();
	    	theVillager.setHomeArea(c.posX, c.posY, c.posZ, (int) (r*villageRadiusModifier));	    	
	    }	    
    	
    	
    	
        // Inside the home area there is nothing to do.
        if (this.theEntity.isWithinHomeDistanceCurrentPosition())
        {
            return false;
        }
        else
        {
            ChunkCoordinates homeCoords = this.theEntity.getHomePosition();
            Vec3 targetPos = RandomPositionGenerator.findRandomTargetBlockTowards(this.theEntity, RevampConfiguration.PATHFINDINGRANGE, 7, Vec3.createVectorHelper(homeCoords.posX, homeCoords.posY, homeCoords.posZ));

            // With no candidate point found, the task does not start this time.
            if (targetPos == null)
            {
            	
                return false;
            }
            else
            {
                // Stored here because startExecuting issues the move later.
                this.movePosX = targetPos.xCoord;
                this.movePosY = targetPos.yCoord;
                this.movePosZ = targetPos.zCoord;              
                return true;
            }
        }
    }

    public boolean continueExecuting()
    {
        return !this.theEntity.getNavigator().noPath();
    }

    public void startExecuting()
    {
        this.theEntity.getNavigator().tryMoveToXYZ(this.movePosX, this.movePosY, this.movePosZ, this.movementSpeed);
    }
}
