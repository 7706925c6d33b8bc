// Stand-in for Forge: not the project's code.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Object[]> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean type = target instanceof Class;
        for (Method m : (type ? (Class<?>) target : target.getClass()).getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == type) listeners.add(new Object[] { type ? null : target, m });
    }

    /**
     * Calls listeners only in registration order; Forge also orders them by priority.
     */
    public boolean post(Event event) {
        for (Object[] l : List.copyOf(listeners)) {
            Method m = (Method) l[1];
            if (!event.isCanceled() && m.getParameterTypes()[0].isInstance(event)) try { m.setAccessible(true); m.invoke(l[0], event); }
            catch (InvocationTargetException e) { if (e.getCause() instanceof Error r) throw r; throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause()); }
            catch (IllegalAccessException e) { throw new RuntimeException(e); }
        }
        return event.isCanceled();
    }
}
