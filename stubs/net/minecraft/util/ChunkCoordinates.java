// Stand-in for Minecraft's ChunkCoordinates (see README).
package net.minecraft.util;

/**
 * No equals or hashCode here, unlike Minecraft, whose coordinates compare by position.
 */
public class ChunkCoordinates
{
    public final int posX;
    public final int posY;
    public final int posZ;

    public ChunkCoordinates(int x, int y, int z)
    {
        posX = x;
        posY = y;
        posZ = z;
    }

    public float getDistanceSquared(int x, int y, int z)
    {
        float dx = posX - x, dy = posY - y, dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
