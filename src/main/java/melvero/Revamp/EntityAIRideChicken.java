/*
 * Lets a child villager pick an unridden adult chicken within 8 blocks horizontally and 4
 * vertically, walk to it, mount it, and ride it. Riding ends at night or on a one-in-five-hundred
 * roll per check, and resetTask dismounts the villager and forgets the chicken.
 */
package melvero.Revamp;

import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityVillager;

public class EntityAIRideChicken extends EntityAIBase {
    /**
     * Cast from the EntityVillager passed to the constructor.
     */
    private EntityCreature theVillager;
    private EntityChicken theChicken;
    private double xPosition;
    private double yPosition;
    private double zPosition;
    private float speed;
    private int cooldown = 1000;

    public EntityAIRideChicken(EntityVillager theVillager, float movementSpeed) {
        this.theVillager = theVillager;
        this.speed = movementSpeed;
        this.setMutexBits(1);
    }

    @Override
    public boolean shouldExecute() {
        if (!theVillager.isChild()) {
            return false;
        } else if (theVillager.getRNG().nextInt(120) != 0 && !theVillager.worldObj.isDaytime()) {
            return false;
        } else if (theVillager.isRiding()){
            return false;
        } else {
        // The villager's box is widened by 8 on X and Z and by 4 on Y.
        List nearbyChickens = this.theVillager.worldObj.getEntitiesWithinAABB(EntityChicken.class, theVillager.boundingBox.expand(8.0D, 4.0D, 8.0D));
            if (nearbyChickens.isEmpty()) {
                return false;
            } else {
                Iterator i = nearbyChickens.iterator();
                while (i.hasNext()) {
                    EntityChicken c = (EntityChicken) i.next();
                    // The first unridden adult in list order is taken. The search stops there.
                    if (c.riddenByEntity == null && !c.isChild()) {
                        theChicken = c;
                        break;
                    }
                }

            // True only when a chicken was stored; resetTask clears it after each run.
            return this.theChicken != null;
            }
        }
    }

    @Override
    public void startExecuting() {
        this.theVillager.getNavigator().tryMoveToEntityLiving(this.theChicken, this.speed);
    }

    @Override
    public boolean continueExecuting() {
        if (!theVillager.isRiding()) {
            // The task ends once the chicken is dead or has another rider. Within a squared
            // distance of 3, about 1.7 blocks, the villager mounts. Otherwise it paths toward the
            // chicken again each tick, and ends when no path is found.
            if (!this.theChicken.isEntityAlive() || this.theChicken.riddenByEntity != null) {
                return false;
            } else if (theVillager.getDistanceSqToEntity(this.theChicken) <= 3D) {
                theVillager.mountEntity(this.theChicken);
                    return true;
            } else {
                return this.theVillager.getNavigator().tryMoveToEntityLiving(this.theChicken, this.speed);
            }
        } else {
            // While riding, each check has a one-in-five-hundred chance to end the ride, and any
            // check at night ends it.
            if (theVillager.isRiding() && (theVillager.getRNG().nextInt(500) == 0 || !theVillager.worldObj.isDaytime())) {
                return false;
            } else if (this.theChicken == null) {
                return false;
            } else if (this.theChicken.riddenByEntity != null && this.theChicken.riddenByEntity != this.theVillager) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void resetTask() {
                theVillager.mountEntity(null); // gets off, if riding
        // Cleared so that the next shouldExecute searches from scratch.
        this.theChicken = null;
    }
}
