// PolyScope stand-in: the host program is not to be had; the renderer's zoom update; the stand-in canvas has no camera to zoom.
package com.ur.polyscope.visualizer.camera;

public class UpdateZoomInCanvas implements Runnable {
    public UpdateZoomInCanvas(ViewBehaviorWrapper viewBehavior) {
    }

    @Override
    public void run() {
    }
}
