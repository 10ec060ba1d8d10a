/*
 * Adds only its type to the game's path point; PathEntity casts to it.
 */
package melvero.Revamp.pathfinding;

/**
 * A point of the mod's paths.
 */
public class PathPoint extends net.minecraft.pathfinding.PathPoint
{
    public PathPoint(int x, int y, int z)
    {
        super(x, y, z);
    }
}
