// PolyScope stand-in: the host program is not to be had; a value from the start, its last value and its subscribers;
// every value is delivered on the Swing thread.
package com.ur.lang.react;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Provider;
import javax.swing.SwingUtilities;

public class Recipe<T> {
    private final List<Consumer<T>> subscribers = new CopyOnWriteArrayList<Consumer<T>>();
    private volatile T last;

    public Recipe(T initial) {
        last = initial;
    }

    public Recipe<T> executeOnUIThread() {
        return this;
    }

    public void subscribe(Consumer<T> consumer) {
        subscribers.add(consumer);
        deliver(consumer, last);
    }

    public Provider<T> lastProvider() {
        return new Provider<T>() {
            @Override
            public T get() {
                return last;
            }
        };
    }

    public void publish(T value) {
        last = value;
        for (Consumer<T> each : subscribers) {
            deliver(each, value);
        }
    }

    private void deliver(final Consumer<T> consumer, final T value) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                consumer.accept(value);
            }
        });
    }
}
