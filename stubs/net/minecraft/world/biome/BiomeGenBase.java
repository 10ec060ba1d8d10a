// Stand-in for Minecraft's BiomeGenBase (see README): the mod reads enableRain by reflection.
package net.minecraft.world.biome;

/**
 * Concrete here, unlike Minecraft's abstract BiomeGenBase.
 */
public class BiomeGenBase
{
    private boolean enableRain = true;
}
