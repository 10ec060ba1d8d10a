// Stand-in for Minecraft's Items (see README): the items the mod reacts to.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items
{
    public static final Item name_tag = new Item();
    public static final Item lead = new Item();
}
