// PolyScope stand-in: the host program is not to be had; the controller connection the 3D view reads; nothing here calls it.
package com.ur.polyscope.controllerinterface;

public class ControllerInterface {
}
