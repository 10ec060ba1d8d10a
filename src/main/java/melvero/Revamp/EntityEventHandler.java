/*
 * Forge event listeners that adjust villagers and other entities. Player interactions let name
 * tags and leads work on villagers, while joining entities get the configured render distance
 * weight and server-side creatures are queued in entitiesToConvert. Each server world load gives
 * the mod a fresh cave village collection and world reference.
 */
package melvero.Revamp;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.world.WorldEvent;

public class EntityEventHandler {
	public List<EntityCreature> entitiesToConvert = new ArrayList();
	boolean debugOn = true;
	public EntityEventHandler(){
	}
	
	@SubscribeEvent
    public void onEntityInteract(EntityInteractEvent event){
	    EntityPlayer ep = event.entityPlayer;
	    if(event.target instanceof EntityVillager){
    		EntityVillager e = (EntityVillager)event.target;
    		ItemStack itemstack = ep.inventory.getCurrentItem();
    		// A named tag renames the villager, and cancelling the event also stops the usual
    		// villager interaction from running.
    		if (itemstack != null && itemstack.getItem() == Items.name_tag && itemstack.hasDisplayName()){
    			e.setCustomNameTag(itemstack.getDisplayName());
                event.setCanceled(true);
    		}else if (itemstack != null && itemstack.getItem() == Items.lead){
    			e.setLeashedToEntity(ep, true);
    		    event.setCanceled(true);
    		}
	    }
	}
	@SubscribeEvent
	public void onEntityJoinedWorld(EntityJoinWorldEvent event){
		if(event.entity instanceof EntityLiving){
			event.entity.renderDistanceWeight = (float) Revamp.conf.ENTITYRENDERFACTOR;
		}

    	// Only server-side creatures are queued, and an entity that joins again is added again.
    	if(!event.world.isRemote && (event.entity instanceof EntityCreature)){
    		entitiesToConvert.add((EntityCreature)event.entity);
    	}
    	
    	// While debugOn is set, every villager that joins without a name is labelled with its
    	// entity id.
    	if(debugOn && event.entity instanceof EntityVillager && !((EntityVillager)event.entity).hasCustomNameTag()){
    		((EntityVillager)event.entity).setCustomNameTag(event.entity.getEntityId()+"");	
    	}
	}
	
	@SubscribeEvent
	public void onEntityUpdated(LivingEvent.LivingUpdateEvent event){
    	if(!event.entity.worldObj.isRemote && event.entity instanceof EntityVillager){
    		EntityVillager villager = (EntityVillager)event.entity;
    	}
	}
	
	@SubscribeEvent
    public void onWorldLoad(WorldEvent.Load event) {

		// Client worlds are skipped, and each load replaces the previous collection and world, so
		// the last loaded server world wins.
		if(event.world != null && !event.world.isRemote){
			Revamp.instance.setCaveVillageCollection(new CaveVillageCollection(event.world));
			Revamp.instance.setWorldObj(event.world);
		}
	}

}
