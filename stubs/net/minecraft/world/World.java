// Stand-in for Minecraft's World (see README): blocks and their metadata by position (air where
// nothing was set), light, time and weather, villages and the loaded entities.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.village.VillageCollection;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World
{
    public boolean isRemote;
    public final WorldProvider provider = new WorldProvider();
    public VillageCollection villageCollectionObj = new VillageCollection(this);
    public final List<Entity> loadedEntityList = new ArrayList<Entity>();
    /** Day is the first 12000 ticks of every 24000. */
    public long worldTime;
    public boolean raining;
    private final BiomeGenBase biome = new BiomeGenBase();
    private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
    private final Map<List<Integer>, Integer> metadata = new HashMap<List<Integer>, Integer>();
    private final Map<List<Integer>, Integer> lights = new HashMap<List<Integer>, Integer>();

    public Block getBlock(int x, int y, int z)
    {
        Block block = blocks.get(Arrays.asList(x, y, z));
        return block == null ? Blocks.air : block;
    }

    public boolean isAirBlock(int x, int y, int z)
    {
        return getBlock(x, y, z) == Blocks.air;
    }

    public int getBlockMetadata(int x, int y, int z)
    {
        Integer value = metadata.get(Arrays.asList(x, y, z));
        return value == null ? 0 : value;
    }

    public void setBlock(int x, int y, int z, Block block)
    {
        blocks.put(Arrays.asList(x, y, z), block);
        metadata.remove(Arrays.asList(x, y, z));
    }

    /**
     * The flags are ignored here, with no block update or notice sent, unlike Minecraft, where
     * they choose which of these happen.
     */
    public void setBlockMetadataWithNotify(int x, int y, int z, int value, int flags)
    {
        metadata.put(Arrays.asList(x, y, z), value);
    }

    /** Places a light of that level at the position; level 0 takes it away. */
    public void setLightValue(int x, int y, int z, int level)
    {
        if (level > 0) lights.put(Arrays.asList(x, y, z), level);
        else lights.remove(Arrays.asList(x, y, z));
    }

    /**
     * Any block above shuts out the sky here, unlike Minecraft, whose height map counts only
     * blocks that stop light, so glass leaves it open.
     */
    public boolean canBlockSeeTheSky(int x, int y, int z)
    {
        for (int i = y + 1; i < 256; i++)
        {
            if (!isAirBlock(x, i, z)) return false;
        }
        return true;
    }

    /** The brightest of the placed lights, each one less a block away, and of the sky where nothing stands above: 15 by day, 4 at night. */
    public int getBlockLightValue(int x, int y, int z)
    {
        // Light here falls by one per block of distance straight through any blocks, unlike
        // Minecraft, where opaque blocks stop it.
        int light = canBlockSeeTheSky(x, y, z) ? (isDaytime() ? 15 : 4) : 0;
        for (Map.Entry<List<Integer>, Integer> source : lights.entrySet())
        {
            List<Integer> at = source.getKey();
            light = Math.max(light, source.getValue() - Math.abs(at.get(0) - x) - Math.abs(at.get(1) - y) - Math.abs(at.get(2) - z));
        }
        return light;
    }

    /**
     * Day here follows the time alone, unlike Minecraft, which judges it from the sky light that
     * rain and thunder also dim.
     */
    public boolean isDaytime()
    {
        return worldTime % 24000 < 12000;
    }

    public boolean isRaining()
    {
        return raining;
    }

    /**
     * Every position gives the one biome here, unlike Minecraft, where it varies with the
     * position.
     */
    public BiomeGenBase getBiomeGenForCoords(int x, int z)
    {
        return biome;
    }

    /** Posts EntityJoinWorldEvent; unless a handler cancels it, the entity is loaded. */
    public boolean spawnEntityInWorld(Entity entity)
    {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        loadedEntityList.add(entity);
        return true;
    }

    public void removeEntity(Entity entity)
    {
        entity.setDead();
        loadedEntityList.remove(entity);
    }

    public List selectEntitiesWithinAABB(Class type, AxisAlignedBB box, IEntitySelector selector)
    {
        List<Entity> list = new ArrayList<Entity>();
        for (Entity entity : loadedEntityList)
        {
            if (type.isInstance(entity) && entity.boundingBox.intersectsWith(box) && (selector == null || selector.isEntityApplicable(entity))) list.add(entity);
        }
        return list;
    }

    public List getEntitiesWithinAABB(Class type, AxisAlignedBB box)
    {
        return selectEntitiesWithinAABB(type, box, null);
    }

    public Entity findNearestEntityWithinAABB(Class type, AxisAlignedBB box, Entity entity)
    {
        Entity nearest = null;
        for (Object each : getEntitiesWithinAABB(type, box))
        {
            Entity other = (Entity) each;
            if (other != entity && (nearest == null || entity.getDistanceSqToEntity(other) < entity.getDistanceSqToEntity(nearest))) nearest = other;
        }
        return nearest;
    }

    public EntityPlayer getClosestPlayerToEntity(Entity entity, double distance)
    {
        return (EntityPlayer) findNearestEntityWithinAABB(EntityPlayer.class, entity.boundingBox.expand(distance, distance, distance), entity);
    }

    /** One tick: the time moves on and each loaded entity is updated; the dead are let go. */
    public void tick()
    {
        worldTime++;
        for (Entity entity : new ArrayList<Entity>(loadedEntityList))
        {
            if (!entity.isDead) entity.onUpdate();
        }
        for (int i = loadedEntityList.size() - 1; i >= 0; i--)
        {
            if (loadedEntityList.get(i).isDead) loadedEntityList.remove(i);
        }
    }
}
