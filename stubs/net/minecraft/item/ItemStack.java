// Stand-in for Minecraft's ItemStack (see README): an item with a display name it may be given.
package net.minecraft.item;

public class ItemStack
{
    private final Item item;
    private String displayName;

    public ItemStack(Item item)
    {
        this.item = item;
    }

    public Item getItem()
    {
        return item;
    }

    public ItemStack setStackDisplayName(String name)
    {
        displayName = name;
        return this;
    }

    public boolean hasDisplayName()
    {
        return displayName != null;
    }

    public String getDisplayName()
    {
        // Null when no name was set; Minecraft falls back to the item's own name.
        return displayName;
    }
}
