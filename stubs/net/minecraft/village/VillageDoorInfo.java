// Stand-in for Minecraft's VillageDoorInfo (see README): a village door and the side it opens into.
package net.minecraft.village;

public class VillageDoorInfo
{
    public final int posX;
    public final int posY;
    public final int posZ;
    public final int insideDirectionX;
    public final int insideDirectionZ;
    public boolean isDetachedFromVillageFlag;
    /**
     * A bare public field here, where Minecraft keeps the counter private behind reset and
     * increment methods.
     */
    public int doorOpeningRestrictionCounter;

    public VillageDoorInfo(int x, int y, int z, int insideDirectionX, int insideDirectionZ)
    {
        posX = x;
        posY = y;
        posZ = z;
        this.insideDirectionX = insideDirectionX;
        this.insideDirectionZ = insideDirectionZ;
    }

    public int getDistanceSquared(int x, int y, int z)
    {
        int dx = posX - x, dy = posY - y, dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public int getInsidePosX()
    {
        return posX + insideDirectionX;
    }

    public int getInsidePosY()
    {
        return posY;
    }

    public int getInsidePosZ()
    {
        return posZ + insideDirectionZ;
    }

    public int getDoorOpeningRestrictionCounter()
    {
        return doorOpeningRestrictionCounter;
    }
}
