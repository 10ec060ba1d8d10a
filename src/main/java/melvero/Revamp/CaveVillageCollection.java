/*
 * A village collection that adds nothing to the game's VillageCollection; its one constructor
 * passes the world up unchanged.
 */
package melvero.Revamp;

import net.minecraft.village.VillageCollection;
import net.minecraft.world.World;

/**
 * The village collection that the mod gives each server world as it loads (see
 * Revamp.setWorldObj).
 */
public class CaveVillageCollection extends VillageCollection
{
    public CaveVillageCollection(World world)
    {
        super(world);
    }
}
