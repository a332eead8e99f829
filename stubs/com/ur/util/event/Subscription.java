// PolyScope stand-in: the host program is not to be had; a registered listener; dispose removes it.
package com.ur.util.event;

public interface Subscription {
    Subscription NULL = new Subscription() {
        @Override
        public void dispose() {
        }
    };

    void dispose();
}
