// Stand-in for Minecraft's InventoryPlayer (see README).
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer
{
    public ItemStack[] mainInventory = new ItemStack[36];
    public int currentItem;

    /** The stack held in hand. */
    public ItemStack getCurrentItem()
    {
        // No range check; Minecraft returns null unless the slot is 0 to 8.
        return mainInventory[currentItem];
    }
}
