/*
 * Marker interface exposing a shared zombie-only entity selector.
 */
package melvero.Revamp;

import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.passive.IAnimals;

public interface IMobZombie extends IAnimals
{
    public static final IEntitySelector mobSelector = new FilterIMobZombie();
}
