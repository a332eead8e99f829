/*
 * Starts the bundle by running the base activator's start logic and then publishing a
 * ServicesBinderImpl, built from getGeneration(), under the ServicesBinder interface name; stop
 * does nothing.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.injection.ServicesBinder;
import com.ur.polyscope.platform.api.AbstractGenerationBundleActivator;

import org.osgi.framework.BundleContext;

/**
 * Bundle activator that registers the services binder.
 */
public class Activator extends AbstractGenerationBundleActivator {

    @Override
    public void start(BundleContext bundleContext) {
        super.start(bundleContext);
        // The service is registered with null properties, so it can only be looked up by the
        // ServicesBinder class name.
        bundleContext.registerService(ServicesBinder.class.getName(), new ServicesBinderImpl(getGeneration()), null);
    }

    @Override
    public void stop(BundleContext bundleContext) {
        // dummy implementation
    }
}
