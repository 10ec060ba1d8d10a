// Stand-in for Minecraft's PathNavigate (see README): finds paths over the blocks and moves its
// entity along them. The protected hooks let a subclass widen what a path may pass and hand out its
// own path types.
package net.minecraft.pathfinding;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Blocks;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class PathNavigate
{
    private static final int[][] SIDES = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    protected final EntityLiving theEntity;
    protected final World worldObj;
    private PathEntity currentPath;
    private double speed;
    /**
     * Fixed at 16; Minecraft reads the range from the entity's follow-range attribute.
     */
    private final int pathSearchRange = 16;
    private boolean canEnterDoors;
    private boolean canBreakDoors;

    public PathNavigate(EntityLiving entity, World world)
    {
        theEntity = entity;
        worldObj = world;
    }

    public void setBreakDoors(boolean breakDoors)
    {
        canBreakDoors = breakDoors;
    }

    public boolean getCanBreakDoors()
    {
        return canBreakDoors;
    }

    public void setEnterDoors(boolean enterDoors)
    {
        canEnterDoors = enterDoors;
    }

    public void setSpeed(double speed)
    {
        this.speed = speed;
    }

    public PathEntity getPath()
    {
        return currentPath;
    }

    public boolean noPath()
    {
        return currentPath == null || currentPath.isFinished();
    }

    /**
     * Searches from any position; Minecraft gives null unless the entity can navigate, chiefly
     * while on the ground or swimming.
     */
    public PathEntity getPathToXYZ(double x, double y, double z)
    {
        return findPath(MathHelper.floor_double(x), MathHelper.floor_double(y), MathHelper.floor_double(z));
    }

    public PathEntity getPathToEntityLiving(Entity entity)
    {
        return getPathToXYZ(entity.posX, entity.posY, entity.posZ);
    }

    public boolean tryMoveToXYZ(double x, double y, double z, double speed)
    {
        return setPath(getPathToXYZ(x, y, z), speed);
    }

    public boolean tryMoveToEntityLiving(Entity entity, double speed)
    {
        return setPath(getPathToEntityLiving(entity), speed);
    }

    /** Follows the path from now on; false when there is none. */
    public boolean setPath(PathEntity path, double speed)
    {
        // Minecraft also rejects an empty path and trims sunlit points when the entity avoids sun.
        currentPath = path;
        this.speed = speed;
        return path != null;
    }

    /** Moves the entity half its speed in blocks towards the centre of the path's next point; a point whose block it stands in is passed. */
    public void onUpdateNavigation()
    {
        // Sets the position directly, through any blocks; Minecraft drives the entity's move
        // helper, so physics and collisions apply, and skips ahead to any later point it can reach
        // in a straight line.
        while (!noPath())
        {
            PathPoint point = currentPath.getPathPointFromIndex(currentPath.getCurrentPathIndex());
            if (MathHelper.floor_double(theEntity.posX) == point.xCoord && MathHelper.floor_double(theEntity.posY) == point.yCoord && MathHelper.floor_double(theEntity.posZ) == point.zCoord)
            {
                currentPath.incrementPathIndex();
                continue;
            }
            double dx = point.xCoord + 0.5D - theEntity.posX, dy = point.yCoord - theEntity.posY, dz = point.zCoord + 0.5D - theEntity.posZ;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz), step = speed * 0.5D;
            if (distance > step) theEntity.setPosition(theEntity.posX + dx * step / distance, theEntity.posY + dy * step / distance, theEntity.posZ + dz * step / distance);
            else theEntity.setPosition(point.xCoord + 0.5D, point.yCoord, point.zCoord + 0.5D);
            return;
        }
    }

    /**
     * A breadth-first search from the entity's block over the blocks within the search range. A
     * target that can't be reached gives the path to the nearest point reached, or null where that
     * is the start.
     */
    private PathEntity findPath(int x, int y, int z)
    {
        // Minecraft searches with A*, sized to the entity's width and height, not breadth-first
        // over single blocks.
        PathPoint start = openPoint(MathHelper.floor_double(theEntity.posX), MathHelper.floor_double(theEntity.posY), MathHelper.floor_double(theEntity.posZ));
        PathPoint target = openPoint(x, y, z), nearest = start;
        Map<PathPoint, PathPoint> previous = new HashMap<PathPoint, PathPoint>();
        Deque<PathPoint> open = new ArrayDeque<PathPoint>();
        previous.put(start, start);
        open.add(start);
        while (!open.isEmpty() && !nearest.equals(target))
        {
            PathPoint point = open.poll();
            if (distanceSq(point, target) < distanceSq(nearest, target)) nearest = point;
            for (PathPoint next : neighbours(point))
            {
                if (!previous.containsKey(next) && distanceSq(next, start) <= pathSearchRange * pathSearchRange)
                {
                    previous.put(next, point);
                    open.add(next);
                }
            }
        }
        if (nearest == start && !start.equals(target)) return null;
        LinkedList<PathPoint> points = new LinkedList<PathPoint>();
        for (PathPoint point = nearest; point != start; point = previous.get(point)) points.addFirst(point);
        points.addFirst(start);
        return createPath(points.toArray(new PathPoint[points.size()]));
    }

    private static int distanceSq(PathPoint a, PathPoint b)
    {
        int dx = a.xCoord - b.xCoord, dy = a.yCoord - b.yCoord, dz = a.zCoord - b.zCoord;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Walking to each side, stepping up onto a block in the way or dropping up to three; climbing where it may. */
    private List<PathPoint> neighbours(PathPoint point)
    {
        List<PathPoint> list = new ArrayList<PathPoint>();
        int x = point.xCoord, y = point.yCoord, z = point.zCoord;
        for (int[] side : SIDES)
        {
            int nx = x + side[0], nz = z + side[1];
            int ny = isPassable(nx, y, nz) ? y : y + 1;
            while (ny > y - 3 && isPassable(nx, ny - 1, nz) && !isStandable(nx, ny, nz)) ny--;
            if (isStandable(nx, ny, nz)) list.add(openPoint(nx, ny, nz));
        }
        if (canClimb(x, y, z) && isPassable(x, y + 1, z) && isPassable(x, y + 2, z)) list.add(openPoint(x, y + 1, z));
        if (canClimb(x, y - 1, z)) list.add(openPoint(x, y - 1, z));
        return list;
    }

    /** Room for the entity's feet and head, and a solid block below or something to climb. */
    public boolean isStandable(int x, int y, int z)
    {
        return isPassable(x, y, z) && isPassable(x, y + 1, z) && (worldObj.getBlock(x, y - 1, z).isNormalCube() || canClimb(x, y, z) || canClimb(x, y - 1, z));
    }

    /** Air, and wooden doors while the entity may enter or break them. */
    protected boolean isPassable(int x, int y, int z)
    {
        Block block = worldObj.getBlock(x, y, z);
        return block == Blocks.air || block == Blocks.wooden_door && (canEnterDoors || canBreakDoors);
    }

    protected boolean canClimb(int x, int y, int z)
    {
        return false;
    }

    protected PathPoint openPoint(int x, int y, int z)
    {
        return new PathPoint(x, y, z);
    }

    protected PathEntity createPath(PathPoint[] points)
    {
        return new PathEntity(points);
    }
}
