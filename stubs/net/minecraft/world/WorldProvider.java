// Stand-in for Minecraft's WorldProvider (see README).
package net.minecraft.world;

/**
 * Concrete here, unlike Minecraft, whose WorldProvider is abstract.
 */
public class WorldProvider
{
    public boolean hasNoSky;
}
