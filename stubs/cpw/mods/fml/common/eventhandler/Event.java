// Stand-in for FML's Event (see README): an event that a handler may cancel.
package cpw.mods.fml.common.eventhandler;

public class Event
{
    private boolean canceled;

    public boolean isCanceled()
    {
        return canceled;
    }

    /**
     * Any event may be cancelled here; FML throws unless the event is marked cancelable.
     */
    public void setCanceled(boolean cancel)
    {
        canceled = cancel;
    }
}
