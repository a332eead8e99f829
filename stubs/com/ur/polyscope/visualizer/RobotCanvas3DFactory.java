// PolyScope stand-in: the host program is not to be had; the renderer's canvas factory; the stand-in view makes its own canvas.
package com.ur.polyscope.visualizer;

public class RobotCanvas3DFactory {
}
