// PolyScope stand-in: the host program is not to be had; what to tell each listener of a type.
package com.ur.util.event;

public interface NotificationStrategy<T> {
    void notify(T listener);
}
