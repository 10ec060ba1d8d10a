// Stand-in for Minecraft's PathEntity (see README): the points of a path and the next one to reach.
package net.minecraft.pathfinding;

public class PathEntity
{
    private final PathPoint[] points;
    private int currentPathIndex;

    public PathEntity(PathPoint[] points)
    {
        this.points = points;
    }

    public void incrementPathIndex()
    {
        ++currentPathIndex;
    }

    public boolean isFinished()
    {
        return currentPathIndex >= points.length;
    }

    public PathPoint getFinalPathPoint()
    {
        // Throws on an empty path; Minecraft returns null.
        return points[points.length - 1];
    }

    public PathPoint getPathPointFromIndex(int index)
    {
        return points[index];
    }

    public int getCurrentPathLength()
    {
        return points.length;
    }

    public int getCurrentPathIndex()
    {
        return currentPathIndex;
    }
}
