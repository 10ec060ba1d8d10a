// Stand-in for Minecraft's BlockTrapDoor (see README).
package net.minecraft.block;

import net.minecraft.world.World;

public class BlockTrapDoor extends Block
{
    public BlockTrapDoor()
    {
        super(false);
    }

    /**
     * Opens or shuts the trapdoor at that place, if one stands there: bit 4 of its metadata is set
     * while it is open; the low two bits are its facing.
     */
    public void func_150120_a(World world, int x, int y, int z, boolean open)
    {
        // Unlike Minecraft, this checks the block first and plays no sound.
        if (world.getBlock(x, y, z) != this) return;
        int metadata = world.getBlockMetadata(x, y, z);
        world.setBlockMetadataWithNotify(x, y, z, open ? metadata | 4 : metadata & ~4, 2);
    }
}
