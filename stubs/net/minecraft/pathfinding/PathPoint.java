// Stand-in for Minecraft's PathPoint (see README): one block of a path.
package net.minecraft.pathfinding;

public class PathPoint
{
    public final int xCoord;
    public final int yCoord;
    public final int zCoord;

    public PathPoint(int x, int y, int z)
    {
        xCoord = x;
        yCoord = y;
        zCoord = z;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof PathPoint)) return false;
        PathPoint point = (PathPoint) other;
        return point.xCoord == xCoord && point.yCoord == yCoord && point.zCoord == zCoord;
    }

    @Override
    public int hashCode()
    {
        // The hash mixes the coordinates by 31 here, unlike Minecraft, which packs them into bits.
        return (xCoord * 31 + yCoord) * 31 + zCoord;
    }

    @Override
    public String toString()
    {
        return xCoord + ", " + yCoord + ", " + zCoord;
    }
}
