package melvero.Revamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.village.Village;
import net.minecraft.village.VillageDoorInfo;
import net.minecraft.world.World;

/**
 * Tracks which door each villager calls home and how many villagers share each door. A count of
 * Integer.MIN_VALUE marks a door as unreachable.
 */
public class PinnedDoors {
	// indexed by villager, returns their home VillageDoorInfo
	private static HashMap<EntityVillager, VillageDoorInfo>	villagerHomes;
	// indexed by VillageDoorInfo, return how many homes currently use it
	private static HashMap<VillageDoorInfo, Integer>		homeCounts;

	private World worldObj;

	public PinnedDoors(World theWorld) {
		worldObj = theWorld;
		// The maps are static, so building a new instance wipes the homes of every instance.
		villagerHomes = new HashMap<EntityVillager, VillageDoorInfo>();
		homeCounts = new HashMap<VillageDoorInfo, Integer>();
	}

	public void addVillagerToDoor(EntityVillager theVillager, VillageDoorInfo door) {
		if (door == null) return; // no usable door: nothing is pinned
		villagerHomes.put(theVillager, door);
		incrementDoorCounter(door); // add +1 to it
	}

	private void removeVillagerFromDoor(EntityVillager theVillager) {
		decrementDoorCounter(getVillagerDoor(theVillager)); // delete -1 from doors counter
	}

	public VillageDoorInfo getVillagerDoor(EntityVillager theVillager) {
		return villagerHomes.get(theVillager);
	}

	private void removeAllVillagersFromDoor(VillageDoorInfo door) {
		Iterator iterator = villagerHomes.keySet().iterator();
		for (; iterator.hasNext();) {
			EntityVillager villager = (EntityVillager) iterator.next();
			if (villagerHomes.get(villager) == door) {
				removeVillagerFromDoor(villager);
				iterator.remove(); // remove from homes
			}
		}	
	}
	
	private void removeOldVillagers() {
		Iterator iterator = villagerHomes.keySet().iterator();
		for (; iterator.hasNext();) {
			EntityVillager villager = (EntityVillager) iterator.next();
			if (villager.isDead) {
				removeVillagerFromDoor(villager);
				iterator.remove(); // remove from homes
			}
		}
	}

	private void removeDoorFromCount(VillageDoorInfo door) {
		removeAllVillagersFromDoor(door);
	}
	
	private void removeOldDoors() {
		Iterator iterator = homeCounts.keySet().iterator();

		for (; iterator.hasNext();) {
			VillageDoorInfo door = (VillageDoorInfo) iterator.next();
			
			// No null door is stored; were one there, it would be skipped here.
			if (door == null) continue;  //advance to next door in the while loop
			
			// first delete doors that no longer exist.
			if (door.isDetachedFromVillageFlag || !isWoodenDoorAt(door.posX, door.posY, door.posZ)) {
				removeDoorFromCount(door);
				iterator.remove();
				continue;
			}

			if (!worldObj.isRemote) {
				// wood door does exist, check for sufficient indoor light
				if (worldObj.getBlockLightValue(door.getInsidePosX(), door.getInsidePosY(), door.getInsidePosZ()) < Revamp.conf.MINIMUMHOUSELIGHT) {
					removeDoorFromCount(door);
					iterator.remove();
				}
			}
		}
	}

	public VillageDoorInfo findNearestDoor(EntityVillager theVillager, Village theVillage) {
		VillageDoorInfo nearestDoor = null;
		int closest = Integer.MAX_VALUE;
		boolean addDoor = false;

		if (theVillage == null) return null;

		List villageDoorInfoList = theVillage.getVillageDoorInfoList();
		TreeMap<Integer, ArrayList<VillageDoorInfo>> usableDoors = new TreeMap<Integer, ArrayList<VillageDoorInfo>>();

		for (Iterator iterator = villageDoorInfoList.iterator(); iterator.hasNext();) {
			VillageDoorInfo door = (VillageDoorInfo) iterator.next();
			// This call also adds a zero entry for any door not yet tracked.
			Integer uses = getDoorCounter(door);

			if (uses == 0) {
				// hey, is anybody home?  No?, then luckily this will be a good time to see if the path to the door is reachable
				checkPathToDoor(door);
			}
			if(isReachable(door)){ // skip doors marked unreachable
				addDoor = true;
				
				if (!worldObj.isRemote) {
					// now that we know it exists, filter for minimum light
					if (worldObj.getBlockLightValue(door.getInsidePosX(), door.getInsidePosY(), door.getInsidePosZ()) < Revamp.conf.MINIMUMHOUSELIGHT) addDoor = false;
				}
				if (addDoor){
					// Any zombie within 6 blocks horizontally and 2 vertically disqualifies the
					// door.
					List list = worldObj.getEntitiesWithinAABB(EntityZombie.class, AxisAlignedBB.getBoundingBox(door.posX - 6, door.posY - 2, door.posZ - 6, door.posX + 6, door.posY + 2, door.posZ + 6));
					
					if (!list.isEmpty()) addDoor = false; // not safe!
				}
				if (addDoor) {
					ArrayList<VillageDoorInfo> doors = new ArrayList<VillageDoorInfo>(); // list of doors with the same use count
					// Doors are grouped by use count. The TreeMap keeps keys sorted, so firstKey
					// gives the least used group.
					if(usableDoors.containsKey(uses)) doors = usableDoors.get(uses);
					doors.add(door);
					usableDoors.put(uses, doors);
				}
			}
		}
		if(usableDoors.isEmpty())
			return null;

		// among the least used doors, find the one nearest to the villager
		ArrayList<VillageDoorInfo> doors = usableDoors.get(usableDoors.firstKey()); // leastused list of doors
		for (Iterator iterator = doors.iterator(); iterator.hasNext();) {
			VillageDoorInfo door = (VillageDoorInfo) iterator.next(); // one door from the list
			// Villager coordinates are rounded to the nearest block before the squared distance is
			// taken.
			int squaredDistToDoor = door.getDistanceSquared((int) (theVillager.posX + 0.5), (int) theVillager.posY, (int) (theVillager.posZ + 0.5));
			// loop through all doors finding which closest to the villager
			if (squaredDistToDoor < closest) { // CLOSEST home
				nearestDoor = door;
				closest = squaredDistToDoor;
			}
		}
		

		return nearestDoor;
	}

	private void incrementDoorCounter(VillageDoorInfo door) {
		homeCounts.put(door, getDoorCounter(door) + 1);
	}

	private void decrementDoorCounter(VillageDoorInfo door) {
		// prevent negative count of usage.
		if(getDoorCounter(door) > 0) homeCounts.put(door, getDoorCounter(door) - 1);
	}

	private Integer getDoorCounter(VillageDoorInfo door) {
		// returns counter (>=0) of how many villagers use the door, or a negative value if the door is unreachable
		Integer useCount = homeCounts.get(door);
		if (useCount == null) {
			useCount = 0;
			if (door != null) homeCounts.put(door, useCount);
		}
		return useCount;
	}

	private void markDoorUnreachable(VillageDoorInfo door) {
		if(getDoorCounter(door) >= 0) homeCounts.put(door, Integer.MIN_VALUE);
	}

	private void markDoorReachable(VillageDoorInfo door) {
		if(getDoorCounter(door) < 0) homeCounts.put(door, 0);
	}
	
	public boolean isReachable(VillageDoorInfo door){
		if(getDoorCounter(door) < 0){
			return false;
		}else{
			return true;
		}
	}
	
	
	private void checkPathToDoor(VillageDoorInfo door){
		if(door == null) return;
		
		boolean testpath;	
		EntityVillager doorChecker = new EntityVillager(worldObj); // test entity
		doorChecker.onGround = true;
		// The test villager stands two blocks outside the door, against the inside direction. It
		// then paths to half a block inside the door.
		doorChecker.setPosition(door.getInsidePosX() + (-2.0 * door.insideDirectionX), door.getInsidePosY(), door.getInsidePosZ() + (-2.0 * door.insideDirectionZ));
		testpath = doorChecker.getNavigator().tryMoveToXYZ(door.getInsidePosX() + 0.5 * door.insideDirectionX, door.getInsidePosY(), door.getInsidePosZ() + 0.5 * door.insideDirectionZ, 0);
		// check 1 block deep into the house
		
		if (!testpath) {
			// An unreachable door loses all its villagers before it is marked.
			removeAllVillagersFromDoor(door);
			markDoorUnreachable(door);
		}else{
			markDoorReachable(door);
		}
		// The test entity is removed at once after the path test.
		worldObj.removeEntity(doorChecker);
	}

	public VillageDoorInfo reassignVillager(EntityVillager theVillager, Village theVillage) {
		VillageDoorInfo nearestDoor = null;
		
		// fetch their home
		VillageDoorInfo homeDoor = getVillagerDoor(theVillager);
		Integer myHomeCount = getDoorCounter(homeDoor);

		int minHomeCount = minHomeCount();
		int maxHomeCount = maxHomeCount();

		// The villager keeps its home when it is not the busiest, or when the maximum does not
		// exceed the minimum, and the home is lit. On the client the light check is skipped. A
		// villager with no home always looks for one.
		if (homeDoor != null && (myHomeCount < maxHomeCount || maxHomeCount <= minHomeCount)) { // my home is not the busiest, or all homes are equally used
			if (worldObj.getBlockLightValue(homeDoor.getInsidePosX(), homeDoor.getInsidePosY(), homeDoor.getInsidePosZ()) >= Revamp.conf.MINIMUMHOUSELIGHT || worldObj.isRemote) { // and their home is lit
				return homeDoor; // keep same home
			}
		}

		// previous home is a bad fit. find a new home
		nearestDoor = findNearestDoor(theVillager, theVillage);
		if (nearestDoor == null) return homeDoor; // no usable door: keep the old home
		removeVillagerFromDoor(theVillager);
		addVillagerToDoor(theVillager, nearestDoor);
		
		return nearestDoor;
	}

	private int maxHomeCount() {
		ArrayList<Integer> counts = new ArrayList<Integer>(homeCounts.values());

		Collections.sort(counts);
		if (counts.isEmpty()) return 0;

		return counts.get(counts.size() - 1);
	}

	private int minHomeCount() {
		int min = 0;

		ArrayList<Integer> counts = new ArrayList<Integer>(homeCounts.values());

		Collections.sort(counts);
		// skip the negative entries of unreachable homes
		for (int i = 0; i < counts.size(); i++) {
			if (counts.get(i) >= 0) {
				min = counts.get(i);
				break;
			}
		}
		return min;
	}

	public void update(boolean force) {
		// Nothing is cleaned while no villager has a home.
		if(villagerHomes.isEmpty()) return;
		if (force || new Random().nextInt(500) == 0) { // 1 in 500 chance
			removeOldVillagers();
			removeOldDoors();

			// check all door for reachability

			Iterator iterator = homeCounts.keySet().iterator();

			// checkPathToDoor can call homeCounts.put on keys that already exist. That does not
			// change the map's structure, so this iteration stays valid.
			for (; iterator.hasNext();) {
				checkPathToDoor((VillageDoorInfo) iterator.next());
			}
		}
	}

	private boolean isWoodenDoorAt(int x, int y, int z) {
		return worldObj.getBlock(x, y, z) == Blocks.wooden_door;
	}
	@Override
	public String toString() {
		return "Doors: " + homeCounts.size() + " Villagers: " + villagerHomes.size() + " Min/Max: " + minHomeCount() + "/" + maxHomeCount();
	}
}
