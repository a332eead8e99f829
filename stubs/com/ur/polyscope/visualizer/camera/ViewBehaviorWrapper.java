// PolyScope stand-in: the host program is not to be had; the renderer's camera behaviour.
package com.ur.polyscope.visualizer.camera;

import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;

public class ViewBehaviorWrapper {
    public ViewBehaviorWrapper(FeaturesLookup featuresLookup) {
    }
}
