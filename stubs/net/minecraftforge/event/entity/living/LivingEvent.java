// Stand-in for Forge's LivingEvent (see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent
{
    /**
     * No entityLiving field here, unlike Forge, which also keeps the entity there.
     */
    public LivingEvent(EntityLivingBase entity)
    {
        super(entity);
    }

    /** Posted as a living entity is updated; cancelling it skips that update. */
    public static class LivingUpdateEvent extends LivingEvent
    {
        public LivingUpdateEvent(EntityLivingBase entity)
        {
            super(entity);
        }
    }
}
