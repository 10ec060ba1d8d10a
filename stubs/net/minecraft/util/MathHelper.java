// Stand-in for Minecraft's MathHelper (see README).
package net.minecraft.util;

public class MathHelper
{
    public static int floor_double(double value)
    {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }
}
