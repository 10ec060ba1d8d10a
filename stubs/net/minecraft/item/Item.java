// Stand-in for Minecraft's Item (see README).
package net.minecraft.item;

public class Item
{
}
