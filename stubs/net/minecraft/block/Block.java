// Stand-in for Minecraft's Block (see README).
package net.minecraft.block;

public class Block
{
    private final boolean normalCube;

    /**
     * Fixed per block here; Minecraft derives it from the block's material, render shape and
     * power.
     */
    public Block(boolean normalCube)
    {
        this.normalCube = normalCube;
    }

    /** Whether the block is whole and solid, so that an entity can stand on it. */
    public boolean isNormalCube()
    {
        return normalCube;
    }
}
