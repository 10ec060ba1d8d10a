/*
 * Extends the game's navigator with ladders and trapdoors: both count as passable, only ladders
 * count as climbable, and every point and path it creates is the mod's subclass, which the casting
 * getters depend on.
 */
package melvero.Revamp.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/**
 * The mod's navigator: its paths also climb ladders and pass through trapdoors, which the trapdoor
 * tasks open on the way. It hands out the mod's paths and points.
 */
public class PathNavigate extends net.minecraft.pathfinding.PathNavigate
{
    public PathNavigate(EntityLiving entity, World world)
    {
        super(entity, world);
    }

    @Override
    public PathEntity getPath()
    {
        // A missing path stays null through the cast.
        return (PathEntity) super.getPath();
    }

    @Override
    public PathEntity getPathToXYZ(double x, double y, double z)
    {
        return (PathEntity) super.getPathToXYZ(x, y, z);
    }

    @Override
    protected boolean isPassable(int x, int y, int z)
    {
        // Whatever the parent's rule lets through still passes; ladders and trapdoors are added on
        // top, whatever state they are in.
        return super.isPassable(x, y, z) || worldObj.getBlock(x, y, z) == Blocks.ladder || worldObj.getBlock(x, y, z) == Blocks.trapdoor;
    }

    @Override
    protected boolean canClimb(int x, int y, int z)
    {
        // Replaces the parent's rule outright instead of adding to it, so a ladder is the only
        // block that can be climbed.
        return worldObj.getBlock(x, y, z) == Blocks.ladder;
    }

    @Override
    protected PathPoint openPoint(int x, int y, int z)
    {
        // Every point opened is the mod's type, which is what PathEntity's cast needs.
        return new PathPoint(x, y, z);
    }

    @Override
    protected PathEntity createPath(net.minecraft.pathfinding.PathPoint[] points)
    {
        return new PathEntity(points);
    }
}
