/*
 * Sends a villager to a door held for it in the shared Revamp.pinnedDoors registry, and defers to
 * the Revamp.beingChased map. shouldExecute first finds the nearest village, then gates on time,
 * weather, the biome's rain flag, a one-in-fifty roll and the chase state. It opens doors, and
 * updates the registry, when the villager is exposed. A settled villager only gets a door pinned
 * without moving. Otherwise the task resolves the registered or nearest door into pinnedDoor and
 * starts. startExecuting paths there, and resetTask closes door use and remembers the inside spot.
 * The entity is cast to EntityVillager, so it must be one.
 */
package melvero.Revamp;

import cpw.mods.fml.relauncher.ReflectionHelper;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.village.Village;
import net.minecraft.village.VillageDoorInfo;
import net.minecraft.world.biome.BiomeGenBase;

public class EntityAIMoveToPinnedDoor extends EntityAIBase
{
    private EntityCreature entityObj;
    private VillageDoorInfo pinnedDoor;
    private float speed = 0.3F;
    /**
     * The random roll passes one call in fifty.
     */
    private int freqMoveIndoors = 50;
    private boolean isInside;
    private VillageDoorInfo doorInfo;
    private int insidePosX = -1;
    private int insidePosZ = -1;
    /**
     * Squared distance, so this means within 2 blocks.
     */
    private double indoorDistanceLimit = 4;
    private int extraVillageDistance = 14;
    /**
     * The biome's rain flag, looked up by reflection on BiomeGenBase under this name or its other one.
     */
    private String rainEnabledField = "enableRain"; 

    public EntityAIMoveToPinnedDoor(EntityCreature entityCreature, float speed)
    {
        this.entityObj = entityCreature;
        this.setMutexBits(1);
        this.speed = speed;
    }

    public boolean shouldExecute()
    {
	

		    	// Looked up before the gates so that both the pinning branch and the final branch
		    	// can use it. It may be null.
		    	Village villageObj = entityObj.worldObj.villageCollectionObj.findNearestVillage(MathHelper.floor_double(entityObj.posX), MathHelper.floor_double(entityObj.posY), MathHelper.floor_double(entityObj.posZ), extraVillageDistance);

    	
    	// In dry daylight or with no sky, door use is re-enabled only for a villager that is not
    	// being chased and currently has it off.
    	if (((entityObj.worldObj.isDaytime() && !entityObj.worldObj.isRaining()) || entityObj.worldObj.provider.hasNoSky ))
    	{
    		//It's not night and not raining OR hasNoSky
    		
    		//Try and stop running for non-existent monster.
    		if (!Revamp.beingChased.containsKey(entityObj.getEntityId()) && !entityObj.getNavigator().getCanBreakDoors()){
    		
    		entityObj.getNavigator().setBreakDoors(true);
    		entityObj.getNavigator().setEnterDoors(true);
    		}
    		
    		return false;
    	}
    	//Check whether the biome can rain at all.
    	boolean biomeHasRain = (Boolean)ReflectionHelper.getPrivateValue(BiomeGenBase.class, entityObj.worldObj.getBiomeGenForCoords((int)entityObj.posX, (int)entityObj.posZ), new String[] {rainEnabledField, "field_76765_S"});
    	
    	// Dry daylight has already returned above, so reaching this point in daytime means it is
    	// raining. A biome without rain skips the task then.
    	if (!biomeHasRain && entityObj.worldObj.isDaytime() )
    	{
        	//Daytime in a biome that doesn't rain
    		return false;
    	}


        if (entityObj.getRNG().nextInt(freqMoveIndoors) != 0)
        {
        	//PLACE FOR ALTERING HOW OFTEN VILLAGERS DO THINGS
            return false;
        }

    	if (Revamp.beingChased.containsKey(entityObj.getEntityId())){
    		return false;	
    	}

    	// An exposed villager outside a cave gets door use switched on, and the shared registry is
    	// told that doors are open.
    	if (!Utils.isSafeHouse(entityObj) && !Utils.inCave(entityObj))
    	{    		
    		Revamp.pinnedDoors.update(true); //DOORS OPENED   		
    		entityObj.getNavigator().setBreakDoors(true);
    		entityObj.getNavigator().setEnterDoors(true);
    	}
    	
    	
    	
    	
    	
    	// && binds before ||, so this reads as (doors off and in a safe house) or being chased. In
    	// that case the villager does not move, but it gets a door pinned if it lacks one.
    	if (!entityObj.getNavigator().getCanBreakDoors() && Utils.isSafeHouse(entityObj) || Revamp.beingChased.containsKey(entityObj.getEntityId()) )
    	{  		
    		
    		//Pin a door if I don't have one yet.
    		
    		if (Revamp.pinnedDoors.getVillagerDoor((EntityVillager)entityObj) == null){

    			
		    	VillageDoorInfo nearestDoor = Revamp.pinnedDoors.findNearestDoor((EntityVillager)entityObj, villageObj);
		    	
		    	Revamp.pinnedDoors.addVillagerToDoor((EntityVillager)entityObj, nearestDoor);
        	}
        	
        	return false;
    	}
    	
    	// The villager is already within 2 blocks of the last inside spot it reached, while under
    	// shelter.
    	if (this.insidePosX != -1 && entityObj.getDistanceSq(this.insidePosX, entityObj.posY, this.insidePosZ) < this.indoorDistanceLimit && Utils.isSafeHouse(entityObj) && !Utils.inCave(entityObj) )
    	{
    		return false;
    	}
    	
    	
    	
    	
        if (villageObj == null)
        {
            return false;
        }
        else
        {
        	// A door already registered to this villager is preferred. Otherwise the nearest door
        	// is used.
        	pinnedDoor = Revamp.pinnedDoors.getVillagerDoor((EntityVillager)entityObj);
        	if (pinnedDoor == null){
        		pinnedDoor = Revamp.pinnedDoors.findNearestDoor((EntityVillager)entityObj, villageObj);
        	}
            if (pinnedDoor != null)
            {
            	
            	//Have a door but none is registered to me; register the nearest one.
            	if (Revamp.pinnedDoors.getVillagerDoor((EntityVillager) entityObj) == null){
            		VillageDoorInfo nearestDoor = Revamp.pinnedDoors.findNearestDoor((EntityVillager)entityObj, villageObj);
            		Revamp.pinnedDoors.addVillagerToDoor((EntityVillager) entityObj, nearestDoor);
            	}

            	
            	return true;
            }
           
                return false;
        }

    }

    public boolean continueExecuting()
    {
    	if (entityObj.getNavigator().noPath()){
    		System.out.println(entityObj.getEntityId() + " noPath: " + entityObj.getNavigator().noPath());	
    	}
        return !entityObj.getNavigator().noPath();
    }

    public void startExecuting()
    {
        this.insidePosX = -1;
        
        // Compares squared values. For example, a range of 16 gives 256. Beyond that range the
        // villager heads for an intermediate random point instead.
        if (entityObj.getDistanceSq(this.pinnedDoor.getInsidePosX(), this.pinnedDoor.posY, this.pinnedDoor.getInsidePosZ()) > RevampConfiguration.PATHFINDINGRANGE*RevampConfiguration.PATHFINDINGRANGE)
        {
            Vec3 targetPos = RandomPositionGeneratorRevamp.findRandomTargetBlockTowards(this.entityObj, 14, 3, Vec3.createVectorHelper(this.pinnedDoor.getInsidePosX() + 0.5D, this.pinnedDoor.getInsidePosY(), this.pinnedDoor.getInsidePosZ() + 0.5D));

            if (targetPos != null)
            {
                entityObj.getNavigator().tryMoveToXYZ(targetPos.xCoord, targetPos.yCoord, targetPos.zCoord, this.speed);
            }
        }
        else
        {
            entityObj.getNavigator().tryMoveToXYZ(this.pinnedDoor.getInsidePosX() + 0.5D, this.pinnedDoor.getInsidePosY(), this.pinnedDoor.getInsidePosZ() + 0.5D, this.speed);
        }
    }

    public void resetTask()
    {
    	// Door use is turned off on arrival. shouldExecute then treats the villager as settled until
    	// daylight or leaving shelter turns it on again.
    	if (pinnedDoor != null) {
    		this.insidePosX = pinnedDoor.getInsidePosX();
    		this.insidePosZ = pinnedDoor.getInsidePosZ();
    		
    		entityObj.getNavigator().setBreakDoors(false); //DOORS CLOSED
    		entityObj.getNavigator().setEnterDoors(false); //DOORS CLOSED
    	}
        // Cleared so that the next shouldExecute resolves the door afresh from the registry.
        pinnedDoor = null;
        
    }
}
