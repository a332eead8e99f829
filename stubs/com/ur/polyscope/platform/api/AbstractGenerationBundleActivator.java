// PolyScope stand-in: the host program is not to be had; a bundle activator that knows the generation the host runs as,
// from the system property polyscope.generation (g5, the default, or g3).
package com.ur.polyscope.platform.api;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public abstract class AbstractGenerationBundleActivator implements BundleActivator {
    public enum Generation {
        G3,
        G5
    }

    private Generation generation;

    @Override
    public void start(BundleContext bundleContext) {
        generation = Generation.valueOf(System.getProperty("polyscope.generation", "g5").toUpperCase());
    }

    public Generation getGeneration() {
        return generation;
    }
}
