/*
 * Makes a creature flee from nearby entities of a given class. When a village lies near, it
 * prefers a village door with no such entities around it, and otherwise it picks a random spot
 * away from the threat. shouldExecute chooses the threat, updates Revamp.beingChased, switches
 * door use on the navigator, picks a target and builds a path. startExecuting hands that path to
 * the navigator at farSpeed, and updateTask switches between nearSpeed and farSpeed by distance.
 * The two selectors filter candidates by whether they are alive and whether they can be seen.
 */
package melvero.Revamp;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.village.Village;
import net.minecraft.village.VillageDoorInfo;

import melvero.Revamp.pathfinding.PathEntity;
import melvero.Revamp.pathfinding.PathNavigate;

public class EntityAIAvoidEntityRevamp extends EntityAIBase
{

	/** Selects living entities the creature can see. */
	public final IEntitySelector visibleEntitySelector = new EntityAIAvoidEntitySelectorRevamp (this, true);
	/**
	 * Accepts any living entity whether or not it is seen; it serves as the fallback search and as
	 * the crowd check around doors.
	 */
	public final IEntitySelector allEntitySelector = new EntityAIAvoidEntitySelectorRevamp (this, false);

	/** The entity we are attached to */
	private EntityCreature theEntity;
	private double farSpeed;
	private double nearSpeed;
	private Entity closestLivingEntity;
	private float distanceFromEntity;
	private PathEntity entityPathEntity;
	private PathNavigate entityPathNavigate;
	private Class targetEntityClass;
	private double moveToX;
	private double moveToY = -1;
	private double moveToZ;
	/**
	 * Kept between calls: shouldExecute only overwrites it when a village is found.
	 */
	VillageDoorInfo doorInfo = null;

	public EntityAIAvoidEntityRevamp(EntityCreature entity, Class entityClass, float distance, double farSpeed, double nearSpeed)
	{
		this.theEntity = entity;
		this.targetEntityClass = entityClass;
		this.distanceFromEntity = distance;
		this.farSpeed = farSpeed;
		this.nearSpeed = nearSpeed;
		this.entityPathNavigate = (PathNavigate)entity.getNavigator();
		// Mutex bit 1 keeps this task from running at the same time as other tasks that use that
		// bit.
		this.setMutexBits(1);
	}

	public boolean shouldExecute()
	{
		// Players are found with a plain closest-player search and skip all door handling; tamed
		// creatures never flee players.
		if (this.targetEntityClass == EntityPlayer.class)
		{
			if (this.theEntity instanceof EntityTameable && ((EntityTameable)this.theEntity).isTamed())
			{
				return false;
			}

			this.closestLivingEntity = this.theEntity.worldObj.getClosestPlayerToEntity(this.theEntity, this.distanceFromEntity);

			if (closestLivingEntity == null)
			{
				return false;
			}
		} else
		{
			// find visible entities nearby
			List entityList = this.theEntity.worldObj.selectEntitiesWithinAABB(this.targetEntityClass, this.theEntity.boundingBox.expand(this.distanceFromEntity, 3.0D, this.distanceFromEntity), this.visibleEntitySelector);

			if (entityList.isEmpty())
			{
				// no visible found nearby, find any nearby
				entityList = this.theEntity.worldObj.selectEntitiesWithinAABB(this.targetEntityClass, this.theEntity.boundingBox.expand(this.distanceFromEntity, 5.0D,this.distanceFromEntity), this.allEntitySelector);
			}

			if (entityList.isEmpty())
			{
				// no entities in range, we're safe.
				Revamp.beingChased.remove(this.theEntity.getEntityId());
				return false;
			}
			// The nearest entity is taken from the wider box with a 5-block vertical reach and no
			// selector, so it need not be a visible one.
			this.closestLivingEntity = this.theEntity.worldObj.findNearestEntityWithinAABB(this.targetEntityClass, this.theEntity.boundingBox.expand(this.distanceFromEntity, 5.0D,this.distanceFromEntity), this.theEntity);
			// something is chasing, raise global flag
			Revamp.beingChased.put(this.theEntity.getEntityId(), true);

			// Under a roof but not in a cave counts as sheltered, so the task declines and door
			// breaking and entering are turned off to keep the creature inside.
			if (Utils.underRoof(this.theEntity) && !Utils.inCave(this.theEntity))
			{
				this.theEntity.getNavigator().setBreakDoors(false);
				this.theEntity.getNavigator().setEnterDoors(false);
				return false;
			}
			// no need to flee if the chaser cannot reach us
			if (!Utils.canEntityReachMe(theEntity, (EntityCreature)closestLivingEntity))
			{
				this.theEntity.getNavigator().setBreakDoors(false);
				this.theEntity.getNavigator().setEnterDoors(false);
				return false;
			}
			// The threat can reach us, so doors are allowed and the escape path may pass through
			// them.
			this.theEntity.getNavigator().setBreakDoors(true);
			this.theEntity.getNavigator().setEnterDoors(true);
		}

		// Searches for a village within radius 14 of the floored position.
		Village theVillage = this.theEntity.worldObj.villageCollectionObj.findNearestVillage(MathHelper.floor_double(this.theEntity.posX), MathHelper.floor_double(this.theEntity.posY), MathHelper.floor_double(this.theEntity.posZ), 14);
		Vec3 vec3 = null;

		if (theVillage != null)
			doorInfo = findNearestDoorWithoutZombies(MathHelper.floor_double(this.theEntity.posX), MathHelper.floor_double(this.theEntity.posY), MathHelper.floor_double(this.theEntity.posZ), theVillage);
		// A door farther than PATHFINDINGRANGE is approached in random steps toward it. For
		// example, if PATHFINDINGRANGE is 16, the limit is 256, and a door 20 blocks away gives
		// 400, so a random step is taken. A nearer door's inside position becomes the target
		// directly.
		if (doorInfo != null)
		{
			// door too far for direct pathfinding, move towards it
			if (this.theEntity.getDistanceSq(doorInfo.getInsidePosX(), doorInfo.posY, doorInfo.getInsidePosZ()) > (Revamp.conf.PATHFINDINGRANGE*Revamp.conf.PATHFINDINGRANGE))
				vec3 = RandomPositionGeneratorRevamp.findRandomTargetBlockTowards(this.theEntity, 14, 3, Vec3.createVectorHelper(doorInfo.getInsidePosX() + 0.5D, doorInfo.getInsidePosY(), doorInfo.getInsidePosZ() + 0.5D));
			else
			{
				// safehouse close, good pathfinding needed now
				this.theEntity.getNavigator().setBreakDoors(true);
				this.theEntity.getNavigator().setEnterDoors(true);
				moveToX = doorInfo.getInsidePosX();
				moveToY = doorInfo.getInsidePosY();
				moveToZ = doorInfo.getInsidePosZ();
			}
		}
		else
			vec3 = RandomPositionGeneratorRevamp.findRandomTargetBlockAwayFrom(this.theEntity, 16, 7, Vec3.createVectorHelper(this.closestLivingEntity.posX, this.closestLivingEntity.posY, this.closestLivingEntity.posZ));

		// The random generators can return null, and then the previous moveTo values stay in
		// place.
		if (vec3 != null)
		{
			moveToX = vec3.xCoord;
			moveToY = vec3.yCoord;
			moveToZ = vec3.zCoord;
		}

		if (moveToY == -1D)
			return false;

		// Rejects a target nearer to the threat than we are now. For example, if the threat is 5
		// blocks from us (25) and the target is 3 blocks from the threat (9), the task returns
		// false.
		if (this.closestLivingEntity.getDistanceSq(moveToX, moveToY, moveToZ) < this.closestLivingEntity.getDistanceSqToEntity(this.theEntity))
		{
			return false;
		} else
		{
			this.entityPathEntity = this.entityPathNavigate.getPathToXYZ(moveToX, moveToY, moveToZ);
			// A null path means the target is unreachable, so the task does not start.
			return entityPathEntity != null;
		}
	}

	public boolean continueExecuting()
	{
		// Runs until the navigator finishes or loses the path.
		return !this.entityPathNavigate.noPath();
	}

	public void startExecuting()
	{
		this.entityPathNavigate.setPath(this.entityPathEntity, this.farSpeed);
	}

	public void resetTask()
	{
		// updateTask reads closestLivingEntity, so the value is only valid while the task runs.
		this.closestLivingEntity = null;
	}

	public void updateTask()
	{
		// 49 is 7 squared, so within 7 blocks the creature uses nearSpeed.
		if (this.theEntity.getDistanceSqToEntity(this.closestLivingEntity) < 49.0D)
		{
			this.theEntity.getNavigator().setSpeed(this.nearSpeed);
		} else
		{
			this.theEntity.getNavigator().setSpeed(this.farSpeed);
		}
	}

	/**
	 * Static accessor that lets the selector reach the private theEntity.
	 */
	static EntityCreature getTheEntity(EntityAIAvoidEntityRevamp avoider)
	{
		return avoider.theEntity;
	}

	/**
	 * Returns the door with the smallest squared distance plus its restriction counter, skipping
	 * doors that have target-class entities near them, or null if none qualifies.
	 */
	public VillageDoorInfo findNearestDoorWithoutZombies(int x, int y, int z, Village theVillage)
	{
		VillageDoorInfo nearestDoor = null;
		int closest = Integer.MAX_VALUE;
		// to avoid all village critters using the same door get the VillageDoorInfo in a random order
		List villageDoorInfoList = theVillage.getVillageDoorInfoList();
		Collections.shuffle(villageDoorInfoList);
		Iterator iterator = villageDoorInfoList.iterator();
		while (iterator.hasNext())
		{
			VillageDoorInfo door = (VillageDoorInfo)iterator.next();
			// The restriction counter adds a penalty. A door at 100 with counter 20 scores 120 and
			// loses to one at 110 with counter 0.
			int squaredDistToDoor = door.getDistanceSquared(x, y, z)+door.getDoorOpeningRestrictionCounter();

			int bbminX;
			int bbmaxX;
			// Each axis spans from the entity to the door, padded by 5 on both ends. For example,
			// entity x 10.7 and door x 20 give 5 to 25.
			if (this.theEntity.posX < door.posX)
			{
				bbminX = MathHelper.floor_double(this.theEntity.posX) - 5;
				bbmaxX =  door.posX + 5;
			}
			else
			{
				bbmaxX = MathHelper.floor_double(this.theEntity.posX) + 5;
				bbminX =  door.posX - 5;
			}
			int bbminY;
			int bbmaxY;
			if (this.theEntity.posY < door.posY)
			{
				bbminY = MathHelper.floor_double(this.theEntity.posY) - 5;
				bbmaxY =  door.posY + 5;
			}
			else
			{
				bbmaxY = MathHelper.floor_double(this.theEntity.posY) + 5;
				bbminY =  door.posY - 5;
			}
			int bbminZ;
			int bbmaxZ;
			if (this.theEntity.posZ < door.posZ)
			{
				bbminZ = MathHelper.floor_double(this.theEntity.posZ) - 5;
				bbmaxZ =  door.posZ + 5;
			}
			else
			{
				bbmaxZ = MathHelper.floor_double(this.theEntity.posZ) + 5;
				bbminZ =  door.posZ - 5;
			}

			List list = this.theEntity.worldObj.selectEntitiesWithinAABB(this.targetEntityClass, AxisAlignedBB.getBoundingBox(bbminX,bbminY,bbminZ, bbmaxX,bbmaxY,bbmaxZ), allEntitySelector);
			// check a small zone area around door for entities. Skipping door if any found (may be a zombie waiting at door)
			if (! list.isEmpty())
				continue;

			// Strict less-than keeps the first of equal scores, so the shuffled order decides
			// ties.
			if (squaredDistToDoor < closest)
			{
				closest = squaredDistToDoor;
				nearestDoor = door;
			}
		}
		return nearestDoor;
	}
}
