/*
 * Wraps the game's path so that its points come back typed as the mod's PathPoint.
 */
package melvero.Revamp.pathfinding;

/**
 * A path of the mod's navigator; its points are the mod's.
 */
public class PathEntity extends net.minecraft.pathfinding.PathEntity
{
    public PathEntity(net.minecraft.pathfinding.PathPoint[] points)
    {
        super(points);
    }

    @Override
    public PathPoint getPathPointFromIndex(int index)
    {
        // The cast holds only while every point came from the mod navigator's openPoint. A game
        // PathPoint in the array throws ClassCastException here.
        return (PathPoint) super.getPathPointFromIndex(index);
    }
}
