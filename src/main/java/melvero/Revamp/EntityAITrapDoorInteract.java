package melvero.Revamp;

import net.minecraft.block.Block;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.init.Blocks;
import net.minecraft.util.MathHelper;

import melvero.Revamp.pathfinding.PathEntity;
import melvero.Revamp.pathfinding.PathNavigate;
import melvero.Revamp.pathfinding.PathPoint;

/**
 * Base AI for walking through trapdoors along a path: it picks a trapdoor at or near the entity,
 * nudges the entity when it stays at one height too long, and stops once the entity has passed the
 * block centre.
 */
public abstract class EntityAITrapDoorInteract extends EntityAIBase {

	protected EntityLiving	theEntity;
	protected int			entityPosX;
	protected int			entityPosY;
	protected int			entityPosZ;
	protected BlockTrapDoor	targetDoor;
	private int				nudgeCount;
	private int				ticksHere;
	private int				lastY;
	boolean					hasStoppedDoorInteraction;
	float					startOffsetX;
	float					startOffsetZ;

	public EntityAITrapDoorInteract(EntityLiving entity) {
		theEntity = entity;
		nudgeCount = 0;
		ticksHere = 0;
	}

	public boolean shouldExecute() {
		// fastest check is, "are we at a trapdoor?"

		if (!isNearTrapDoor())
			return false;

		PathNavigate pathnavigate = (PathNavigate) theEntity.getNavigator();
		PathEntity pathentity = pathnavigate.getPath();

		if (pathentity == null || pathentity.isFinished())
			return false;

		// The loop starts at node 0, not the current index, so nodes already passed are checked
		// too, up to two nodes past the current one.
		for (int i = 0; i < Math.min(pathentity.getCurrentPathIndex() + 2, pathentity.getCurrentPathLength()); ++i) { // search the path points up to 2 nodes ahead for a trapdoor
			PathPoint pathpoint = pathentity.getPathPointFromIndex(i);
			this.entityPosX = pathpoint.xCoord;
			this.entityPosY = pathpoint.yCoord + 1;
			this.entityPosZ = pathpoint.zCoord;

			// Horizontal distance only, since the entity's own Y is used; 1.21 is 1.1 squared, so
			// the node must be within 1.1 blocks.
			if (theEntity.getDistanceSq(entityPosX, theEntity.posY, entityPosZ) <= 1.21D) {

				if (pathentity.getCurrentPathLength() > i + 2) {
					PathPoint pathpoint2 = pathentity.getPathPointFromIndex(i + 2);

					// If the node two steps ahead is at the entity's floor height, the path does
					// not change height here, so the trapdoor is passed without interacting.
					if (Math.floor(theEntity.posY) == pathpoint2.yCoord) {

						System.out.println(theEntity + " Just passing by " + i + ": " + pathpoint + ":" + pathpoint2);
						return false;
					}
				}

				targetDoor = findUsableTrapDoor(entityPosX, entityPosY, entityPosZ);

				if (targetDoor != null) return true;
			}
		}

		// no recommended trapdoors in the path, but maybe the blocks are right here

		entityPosX = MathHelper.floor_double(theEntity.posX);
		// Search is centred one block above the feet, so findUsableTrapDoor looks at feet level
		// and two blocks up.
		entityPosY = MathHelper.floor_double(theEntity.posY + 1.0D);
		entityPosZ = MathHelper.floor_double(theEntity.posZ);

		targetDoor = findUsableTrapDoor(entityPosX, entityPosY, entityPosZ);

		return targetDoor != null;
	}

	/**
	 * Cheap pre-check that runs before reading the path: a trapdoor must be at feet level or two
	 * blocks above the entity.
	 */
	private boolean isNearTrapDoor() {
		int adjustedX = MathHelper.floor_double(theEntity.posX);
		int adjustedZ = MathHelper.floor_double(theEntity.posZ);

		if (theEntity.worldObj.getBlock(adjustedX, (int) theEntity.posY, adjustedZ) != Blocks.trapdoor &&
				theEntity.worldObj.getBlock(adjustedX, (int) theEntity.posY + 2, adjustedZ) != Blocks.trapdoor)  // trapdoor at feet level or two blocks above
			return false;
		return true;
	}

	public boolean continueExecuting() {
		if (!hasStoppedDoorInteraction) {
			// check for insurance that villager will eventually exit a trapdoor.

			int direction = -1; // which direction the trapdoor is facing
			float nudgeX  = 0;
			float nudgeZ  = 0;
			boolean isStuck = false;

			// This Y moves with the entity, while entityPosX and entityPosZ stay at the target
			// chosen in shouldExecute.
			int checkY = ((int) theEntity.posY) + 2; // two blocks above the entity

			if (lastY == (int) theEntity.posY) { // count ticks spent at the same height
				ticksHere++;
			} else {
				ticksHere = 0; // moved up or down: not stuck
			}

			// After 41 ticks in a row at one height the entity counts as stuck, so every later tick
			// there adds another 0.02 of motion.
			if (ticksHere > 40) isStuck = true; // not moving up

			if (isStuck && theEntity.worldObj.getBlock(entityPosX, checkY, entityPosZ) == Blocks.trapdoor) {

				direction = theEntity.worldObj.getBlockMetadata(entityPosX, checkY, entityPosZ);
				// Only the low two bits hold the facing; the higher bits are other trapdoor state.
				direction &= 3; // mask out all bits but two LSBs
				final float nudgeFactor = 0.02f;

				switch (direction) { // 0 is movement to the north, 1 is south, 2 is west, and 3 is east.
				case 0: // north
					nudgeZ = -nudgeFactor;
					break;
				case 1: // south
					nudgeZ = nudgeFactor;
					break;
				case 2: // west
					nudgeX = -nudgeFactor;
					break;
				case 3: // east
					nudgeX = nudgeFactor;
					break;
				default:
					break;
				}

				nudgeCount++;

				theEntity.motionX += nudgeX;
				theEntity.motionZ += nudgeZ;
			}

			lastY = (int) theEntity.posY;
		}

		return !hasStoppedDoorInteraction;
	}

	public void startExecuting() {
		hasStoppedDoorInteraction = false;

		// Offset from the entity to the target block centre at the start. updateTask compares
		// later offsets to it.
		startOffsetX = (float) ((entityPosX + 0.5F) - theEntity.posX);
		startOffsetZ = (float) ((entityPosZ + 0.5F) - theEntity.posZ);
	}

	public void updateTask() {
		float dx = (float) ((entityPosX + 0.5F) - theEntity.posX);
		float dz = (float) ((entityPosZ + 0.5F) - theEntity.posZ);
		// A negative dot product means the offset now points against the starting offset. For
		// example, a start of (0.5, 0) and now (-0.2, 0) gives -0.1.
		float dot = (startOffsetX * dx) + (startOffsetZ * dz);

		if (dot < 0) { // the entity has passed the center of the trapdoor block
			hasStoppedDoorInteraction = true;
			nudgeCount = 0;
			ticksHere = 0;
		}
	}

	/**
	 * Returns the trapdoor one block below y, or else one block above y. Returns null if neither
	 * block is a trapdoor.
	 */
	private BlockTrapDoor findUsableTrapDoor(int x, int y, int z) {

		Block block = theEntity.worldObj.getBlock(x, y - 1, z); // try one below y

		if (block != Blocks.trapdoor) {
			block = theEntity.worldObj.getBlock(x, y + 1, z); // try one above y
		}

		return block != Blocks.trapdoor ? null : (BlockTrapDoor) block;
	}
}
