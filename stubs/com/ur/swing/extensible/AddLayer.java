// PolyScope stand-in: the host program is not to be had; takes a layer to decorate its component with.
package com.ur.swing.extensible;

public interface AddLayer {
    void addLayer(Layer layer);
}
