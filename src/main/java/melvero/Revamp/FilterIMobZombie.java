/*
 * Entity selector that accepts only zombies, including subclasses of EntityZombie.
 */
package melvero.Revamp;

import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;

final class FilterIMobZombie implements IEntitySelector
{
    FilterIMobZombie() {}

    @Override
	public boolean isEntityApplicable(Entity entity)
    {
        // instanceof is false for null, so null is rejected.
        return entity instanceof EntityZombie;
    }
}
