/*
 * Walks a creature to the inside side of a village door at night or in rain. shouldExecute checks,
 * in order, the time, weather and sky; the biome's rain flag (read by reflection); the Utils
 * safe-house and cave checks; a remembered inside position; and a one-in-ten roll. Only then does
 * it pick a door with findNearestDoorUnrestricted and store it in doorInfo. startExecuting paths
 * toward that door, the task runs while the navigator has a path, and resetTask copies the door's
 * inside X/Z into insidePosX/insidePosZ for later calls. The navigator's door flags are switched
 * on in daylight and whenever the creature is outside a safe house.
 */
package melvero.Revamp;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.village.Village;
import net.minecraft.village.VillageDoorInfo;
import net.minecraft.world.biome.BiomeGenBase;

public class EntityAIMoveIndoorsRevamp extends EntityAIBase
{
    private EntityCreature entityObj;
    private VillageDoorInfo doorInfo;
    /**
     * Set to -1 means no position is remembered. resetTask fills it in and startExecuting clears
     * it again.
     */
    private int insidePosX = -1;
    private int insidePosZ = -1;
    private float speed = 0.3F;
    /**
     * Compared against a squared distance, so 4 means within 2 blocks horizontally.
     */
    private double indoorDistanceLimit = 4;
    /**
     * The roll at the random check passes one call in this many.
     */
    private int freqMoveIndoors = 10;
    private int extraVillageDistance = 14;
    /**
     * Tried first by ReflectionHelper, with "enableRain" as the other name for the same field.
     */
    private String rainEnabledField = "field_76765_S"; 

    public EntityAIMoveIndoorsRevamp(EntityCreature entityCreature, float speed)
    {
        this.entityObj = entityCreature;
        // Tasks whose mutex bits overlap with bit 1 cannot run alongside this one.
        this.setMutexBits(1);
        this.speed = speed;
    }

    public boolean shouldExecute()
    {
    	
    	// In dry daylight, or in a world with no sky, door use is switched back on if it was off,
    	// and the task never starts.
    	if (((entityObj.worldObj.isDaytime() && !entityObj.worldObj.isRaining()) || entityObj.worldObj.provider.hasNoSky ))
    	{
    		//It's not night and not raining OR hasNoSky
    		  		
    		if (!entityObj.getNavigator().getCanBreakDoors())
    		{
    			System.out.println(entityObj.getEntityId() + ": It's not night or raining, ok to use doors");
    			entityObj.getNavigator().setBreakDoors(true);
    			entityObj.getNavigator().setEnterDoors(true);
    		}
    		
    		return false;
    	}
    	//Check whether the biome can rain at all.
    	boolean biomeHasRain = (Boolean)ReflectionHelper.getPrivateValue(BiomeGenBase.class, entityObj.worldObj.getBiomeGenForCoords((int)entityObj.posX, (int)entityObj.posZ), new String[] {rainEnabledField, "enableRain"});
    	
    	// The task only bails here for daytime rain in a biome without rain. At night it always
    	// goes on to the shelter checks.
    	if (!biomeHasRain && entityObj.worldObj.isDaytime() && entityObj.worldObj.isRaining())
    	{
        	//Daytime rain, but this biome doesn't rain
    		System.out.println("Biome does not rain, no need to go indoors.");
    		return false;
    	}



    	
    	//Not in a safe house, so doors may be used
    	if (!Utils.isSafeHouse(entityObj))
    	{
    		System.out.println(entityObj.getEntityId() + ": ok to use doors");
    		entityObj.getNavigator().setBreakDoors(true);
    		entityObj.getNavigator().setEnterDoors(true);
    	}
    	
    	// Door use being off while in a safe house outside a cave means the creature is already
    	// settled.
    	if (!entityObj.getNavigator().getCanBreakDoors() && Utils.isSafeHouse(entityObj) && !Utils.inCave(entityObj) )
    	{  		
    		System.out.println("I'm inside, don't need to move to a door");
    		return false;
    	}
    	
    	// Y uses the creature's own posY, so only horizontal distance counts. For example, being
    	// 1.5 blocks from the remembered spot gives 2.25, which is under 4, so the creature stays
    	// put.
    	if (this.insidePosX != -1 && entityObj.getDistanceSq(this.insidePosX, entityObj.posY, this.insidePosZ) < this.indoorDistanceLimit && Utils.isSafeHouse(entityObj) && !Utils.inCave(entityObj) )
    	{
    		System.out.println(entityObj.getEntityId() + " is close enough to a door, no need to move inside.");
    		return false;
    	}
    	
        // nextInt(10) returns 0 one time in ten.
        if (entityObj.getRNG().nextInt(freqMoveIndoors) != 0)
        {
        	//PLACE FOR ALTERING HOW OFTEN VILLAGERS DO THINGS
            return false;
        }
        else
        {
        	Village village = entityObj.worldObj.villageCollectionObj.findNearestVillage(MathHelper.floor_double(entityObj.posX), MathHelper.floor_double(entityObj.posY), MathHelper.floor_double(entityObj.posZ), extraVillageDistance);
            
            if (village == null)
            {
                //No village nearby
            	System.out.println(entityObj.getEntityId() + " can't find a village, no need to move inside.");
                return false;
            }
            else
            {
            	
                this.doorInfo = findNearestDoorUnrestricted(MathHelper.floor_double(entityObj.posX), MathHelper.floor_double(entityObj.posY), MathHelper.floor_double(entityObj.posZ), village);
                
                // The task only starts when the village has a door to pick.
                return this.doorInfo != null;
            }
        }
    }

    public boolean continueExecuting()
    {
        return !entityObj.getNavigator().noPath();
    }

    public void startExecuting()
    {
        this.insidePosX = -1;
      
        // 256 is 16 squared. Beyond 16 blocks the creature heads for an intermediate random point
        // toward the door. If no such point is found, no move is issued here.
        if (entityObj.getDistanceSq(this.doorInfo.getInsidePosX(), this.doorInfo.posY, this.doorInfo.getInsidePosZ()) > 256.0D)
        {
            // The 0.5 offsets aim at the centre of the inside block.
            Vec3 targetPos = RandomPositionGeneratorRevamp.findRandomTargetBlockTowards(this.entityObj, 14, 3, Vec3.createVectorHelper(this.doorInfo.getInsidePosX() + 0.5D, this.doorInfo.getInsidePosY(), this.doorInfo.getInsidePosZ() + 0.5D));

            if (targetPos != null)
            {
                entityObj.getNavigator().tryMoveToXYZ(targetPos.xCoord, targetPos.yCoord, targetPos.zCoord, this.speed);
            }
        }
        else
        {
            entityObj.getNavigator().tryMoveToXYZ(this.doorInfo.getInsidePosX() + 0.5D, this.doorInfo.getInsidePosY(), this.doorInfo.getInsidePosZ() + 0.5D, this.speed);
        }
    }

    public void resetTask()
    {
        // The inside position is remembered so that the distance check in shouldExecute can skip
        // the next run while the creature stays near it.
        this.insidePosX = this.doorInfo.getInsidePosX();
        this.insidePosZ = this.doorInfo.getInsidePosZ();
        this.doorInfo = null;
    }
    
    /**
     * Scores each door as its squared distance plus its opening restriction counter, and keeps the
     * lowest. For example, a door at squared distance 9 with counter 20 scores 29 and loses to a
     * door at 25 with counter 0. Because only a strictly lower score replaces the best, the
     * shuffle makes ties resolve randomly. Returns null when the village has no doors.
     */
    public VillageDoorInfo findNearestDoorUnrestricted(int x, int y, int z, Village theVillage)
    {
        VillageDoorInfo nearestDoor = null;
        int closest = Integer.MAX_VALUE;
        List villageDoorInfoList = theVillage.getVillageDoorInfoList();
        //Shuffle door list.
	    Collections.shuffle(villageDoorInfoList);
	        
        for (Iterator i = villageDoorInfoList.iterator(); i.hasNext();)
        {
            VillageDoorInfo door = (VillageDoorInfo)i.next();
            int squaredDistToDoor = door.getDistanceSquared(x, y, z) + door.getDoorOpeningRestrictionCounter();

            if (squaredDistToDoor < closest)
            {
                nearestDoor = door;
                closest = squaredDistToDoor;
            }
        }
        if (nearestDoor != null)
        {
            System.out.println(entityObj.getEntityId() + " best door: " + nearestDoor.posX + "," + nearestDoor.posY + "," + nearestDoor.posZ + ": " + nearestDoor.getDistanceSquared(x, y, z) + " restriction: " + nearestDoor.getDoorOpeningRestrictionCounter());
        }
        return nearestDoor;
    }
}
