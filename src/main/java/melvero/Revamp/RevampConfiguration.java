/*
 * Reads six settings from the Forge configuration file into static fields. Every reader sees the
 * values of the most recent construction, and before any construction they hold Java's zeros and
 * false.
 */
package melvero.Revamp;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/**
 * The mod's settings, read from its settings file; a setting the file lacks is written back with
 * its default.
 */
public class RevampConfiguration
{
    /** Light a home needs at its inside: a door darker than this is no home. */
    public static int MINIMUMHOUSELIGHT;
    /**
     * StartTest shows a joining villager's renderDistanceWeight taking this value.
     */
    public static double ENTITYRENDERFACTOR;
    /** Blocks within which a target is pathed to directly; farther ones are approached by steps. */
    public static int PATHFINDINGRANGE;
    /** One wander starts, on average, in this many checks: indoors at night or in rain, and otherwise. */
    public static int WANDERFREQUENCYINDOOR;
    public static int WANDERFREQUENCYOUTDOOR;
    /** When off, entities idle for 100 ticks or more stop wandering. */
    public static boolean ENTITIESALWAYSWANDER;

    public RevampConfiguration(File file)
    {
        Configuration config = new Configuration(file);
        config.load();
        // A get with a default adds the key when the file lacks it, and that marks the
        // configuration as changed.
        MINIMUMHOUSELIGHT = config.get(Configuration.CATEGORY_GENERAL, "minimumHouseLight", 8).getInt();
        ENTITYRENDERFACTOR = config.get(Configuration.CATEGORY_GENERAL, "entityRenderFactor", 1.0D).getDouble();
        PATHFINDINGRANGE = config.get(Configuration.CATEGORY_GENERAL, "pathfindingRange", 16).getInt();
        WANDERFREQUENCYINDOOR = config.get(Configuration.CATEGORY_GENERAL, "wanderFrequencyIndoor", 240).getInt();
        WANDERFREQUENCYOUTDOOR = config.get(Configuration.CATEGORY_GENERAL, "wanderFrequencyOutdoor", 120).getInt();
        ENTITIESALWAYSWANDER = config.get(Configuration.CATEGORY_GENERAL, "entitiesAlwaysWander", false).getBoolean();
        // Saves only when a key was added. A file holding just entityRenderFactor gains the other
        // five keys, and StartTest reads wanderFrequencyOutdoor=120 back from it.
        if (config.hasChanged()) config.save();
    }
}
