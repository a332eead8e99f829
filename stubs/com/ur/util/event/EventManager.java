// PolyScope stand-in: the host program is not to be had; registers listeners in the host's one registry.
package com.ur.util.event;

public class EventManager {
    public <T> Subscription addStrongListener(Class<T> type, T listener) {
        return EventNotificationService.register(this, type, listener);
    }

    public <T> Subscription addWeakListener(Object owner, Class<T> type, T listener) {
        return EventNotificationService.register(owner, type, listener);
    }
}
