// Stand-in for Minecraft's VillageCollection (see README): a world's villages.
package net.minecraft.village;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class VillageCollection
{
    private static final int[][] SIDES = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    protected final World worldObj;
    private final List<Village> villageList = new ArrayList<Village>();

    public VillageCollection(World world)
    {
        worldObj = world;
    }

    /**
     * Takes in the wooden doors within 16 blocks across and 4 up or down of the position: each new
     * one joins the nearest village whose radius holds it, or starts a village of its own.
     */
    public void addVillagerPosition(int x, int y, int z)
    {
        for (int i = x - 16; i <= x + 16; i++)
            for (int j = y - 4; j <= y + 4; j++)
                for (int k = z - 16; k <= z + 16; k++)
                {
                    if (worldObj.getBlock(i, j, k) != Blocks.wooden_door || worldObj.getBlock(i, j - 1, k) == Blocks.wooden_door || isKnownDoor(i, j, k)) continue;
                    VillageDoorInfo door = newDoor(i, j, k);
                    if (door == null) continue;
                    Village village = findNearestVillage(i, j, k, 0);
                    if (village == null) villageList.add(village = new Village());
                    village.addVillageDoorInfo(door);
                }
    }

    /** A door's inside is the side under a roof, where the other side is open to the sky; null where no side is. */
    private VillageDoorInfo newDoor(int x, int y, int z)
    {
        for (int[] side : SIDES)
        {
            if (!worldObj.canBlockSeeTheSky(x + side[0], y, z + side[1]) && worldObj.canBlockSeeTheSky(x - side[0], y, z - side[1])) return new VillageDoorInfo(x, y, z, side[0], side[1]);
        }
        return null;
    }

    private boolean isKnownDoor(int x, int y, int z)
    {
        for (Village village : villageList)
            for (VillageDoorInfo door : village.getVillageDoorInfoList())
                if (door.posX == x && door.posY == y && door.posZ == z) return true;
        return false;
    }

    /** The nearest village whose center is within its radius and the given one of the position. */
    public Village findNearestVillage(int x, int y, int z, int radius)
    {
        Village nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (Village village : villageList)
        {
            float distance = village.getCenter().getDistanceSquared(x, y, z), reach = radius + village.getVillageRadius();
            if (distance < nearestDistance && distance <= reach * reach)
            {
                nearest = village;
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
