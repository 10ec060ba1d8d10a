// Stand-in for Minecraft's Vec3 (see README).
package net.minecraft.util;

public class Vec3
{
    /**
     * Final here, unlike Minecraft, whose vector coordinates can be changed.
     */
    public final double xCoord;
    public final double yCoord;
    public final double zCoord;

    private Vec3(double x, double y, double z)
    {
        xCoord = x;
        yCoord = y;
        zCoord = z;
    }

    public static Vec3 createVectorHelper(double x, double y, double z)
    {
        return new Vec3(x, y, z);
    }
}
