// Stand-in for FML's TickEvent (see README).
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

/**
 * Holds only the phase; FML's also holds the tick type and side.
 */
public class TickEvent extends Event
{
    public enum Phase { START, END }

    public final Phase phase;

    public TickEvent(Phase phase)
    {
        this.phase = phase;
    }

    /** Posted on FML's bus at the start and at the end of each server tick. */
    public static class ServerTickEvent extends TickEvent
    {
        public ServerTickEvent(Phase phase)
        {
            super(phase);
        }
    }
}
