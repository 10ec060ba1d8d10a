// Stand-in for Minecraft's IEntitySelector (see README).
package net.minecraft.command;

import net.minecraft.entity.Entity;

public interface IEntitySelector
{
    boolean isEntityApplicable(Entity entity);
}
