// Stand-in for FML's EventBus (see README).
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
    private final List<Object> targets = new ArrayList<Object>();
    private final List<Method> handlers = new ArrayList<Method>();

    /** Takes in each @SubscribeEvent method of the object. */
    public void register(Object target)
    {
        for (Method method : target.getClass().getMethods())
        {
            if (method.isAnnotationPresent(SubscribeEvent.class))
            {
                targets.add(target);
                handlers.add(method);
            }
        }
    }

    /** Calls each handler that takes this event's type; true when one cancelled the event. */
    public boolean post(Event event)
    {
        // Every matching handler runs in registration order, even after a cancel; FML orders
        // handlers by priority and by default skips events already cancelled.
        for (int i = 0; i < handlers.size(); i++)
        {
            Method handler = handlers.get(i);
            if (!handler.getParameterTypes()[0].isInstance(event)) continue;
            try
            {
                handler.invoke(targets.get(i), event);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            }
            catch (IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
