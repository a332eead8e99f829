// PolyScope stand-in: the host program is not to be had; the host's one registry of listeners by listener type.
// A listener registered for an owner is held as long as the owner, so here it is held.
package com.ur.util.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventNotificationService {
    private static final Map<Class<?>, List<Object>> LISTENERS = new ConcurrentHashMap<Class<?>, List<Object>>();

    private EventNotificationService() {
    }

    public static <T> Subscription register(Object owner, Class<T> type, final T listener) {
        final List<Object> listeners = listenersOf(type);
        listeners.add(listener);
        return new Subscription() {
            @Override
            public void dispose() {
                listeners.remove(listener);
            }
        };
    }

    public static <T> void notify(Class<T> type, NotificationStrategy<T> strategy) {
        for (Object each : listenersOf(type)) {
            strategy.notify(type.cast(each));
        }
    }

    private static List<Object> listenersOf(Class<?> type) {
        List<Object> listeners = LISTENERS.get(type);
        if (listeners == null) {
            LISTENERS.putIfAbsent(type, new CopyOnWriteArrayList<Object>());
            listeners = LISTENERS.get(type);
        }
        return listeners;
    }
}
