/*
 * Entity filter for the avoid task: it accepts any living entity, and when built with visible true
 * it also requires that the fleeing creature can currently see it.
 */
package melvero.Revamp;

import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.Entity;

class EntityAIAvoidEntitySelectorRevamp implements IEntitySelector
{

	/** the EntityAIAvoidEntity object. */
	final EntityAIAvoidEntityRevamp entityAvoiderAI;
	boolean findVisible = true;

	EntityAIAvoidEntitySelectorRevamp(EntityAIAvoidEntityRevamp avoider, boolean visible)
	{
		this.entityAvoiderAI = avoider;
		this.findVisible = visible;
	}

	public boolean isEntityApplicable(Entity entity)
	{
		if (this.findVisible)
			return entity.isEntityAlive() && EntityAIAvoidEntityRevamp.getTheEntity(this.entityAvoiderAI).getEntitySenses().canSee(entity);
		return entity.isEntityAlive();
	}
}
