package com.ur.polyscope.oldinitializerobot.internal;

/**
 * Creates an animation.
 */
public interface Animation {
    /**
     * starts the animation.
     */
    void start();

    /**
     * stops the animation.
     */
    void stop();
}
