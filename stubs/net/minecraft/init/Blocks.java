// Stand-in for Minecraft's Blocks (see README): the blocks the mod and its example use.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockTrapDoor;

public class Blocks
{
    public static final Block air = new Block(false);
    public static final Block stone = new Block(true);
    public static final Block ladder = new Block(false);
    public static final Block wooden_door = new Block(false);
    public static final BlockTrapDoor trapdoor = new BlockTrapDoor();
}
