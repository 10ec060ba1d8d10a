// Stand-in for Minecraft's IAnimals (see README).
package net.minecraft.entity.passive;

public interface IAnimals
{
}
