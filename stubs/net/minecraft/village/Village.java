// Stand-in for Minecraft's Village (see README): its doors, center and radius.
package net.minecraft.village;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ChunkCoordinates;

public class Village
{
    private final List<VillageDoorInfo> villageDoorInfoList = new ArrayList<VillageDoorInfo>();
    private ChunkCoordinates center = new ChunkCoordinates(0, 0, 0);
    private int villageRadius;

    /** Takes in a door: the center is the doors' mean, the radius reaches the farthest door and is at least 32. */
    public void addVillageDoorInfo(VillageDoorInfo door)
    {
        villageDoorInfoList.add(door);
        int x = 0, y = 0, z = 0, count = villageDoorInfoList.size();
        for (VillageDoorInfo each : villageDoorInfoList)
        {
            x += each.posX;
            y += each.posY;
            z += each.posZ;
        }
        center = new ChunkCoordinates(x / count, y / count, z / count);
        villageRadius = 32;
        for (VillageDoorInfo each : villageDoorInfoList)
            villageRadius = Math.max(villageRadius, (int) Math.sqrt(each.getDistanceSquared(center.posX, center.posY, center.posZ)) + 1);
    }

    public List<VillageDoorInfo> getVillageDoorInfoList()
    {
        return villageDoorInfoList;
    }

    public ChunkCoordinates getCenter()
    {
        return center;
    }

    public int getVillageRadius()
    {
        return villageRadius;
    }
}
