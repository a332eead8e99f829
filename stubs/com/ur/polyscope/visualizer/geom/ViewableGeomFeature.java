// PolyScope stand-in: the host program is not to be had; the feature the 3D view looks from: zoom, x and y.
package com.ur.polyscope.visualizer.geom;

public class ViewableGeomFeature implements Cloneable {
    private double[] view = {0.0, 0.0, 0.0};

    public double[] getView() {
        return view;
    }

    public void moveView(double zoom, double x, double y) {
        view = new double[] {view[0] + zoom, view[1] + x, view[2] + y};
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
