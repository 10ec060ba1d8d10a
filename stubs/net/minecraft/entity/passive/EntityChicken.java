// Stand-in for Minecraft's EntityChicken (see README): stands where it is put.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

public class EntityChicken extends EntityAgeable implements IAnimals
{
    public EntityChicken(World world)
    {
        super(world);
        width = 0.3F;
        height = 0.7F;
    }
}
