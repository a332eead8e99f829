// PolyScope stand-in: the host program is not to be had; the renderer's features; nothing here calls it.
package com.ur.polyscope.visualizer.viewfacade;

public class FeaturesLookup {
}
