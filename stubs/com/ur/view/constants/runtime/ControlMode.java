// PolyScope stand-in: the host program is not to be had; how the arm is controlled; TEACH is freedrive.
package com.ur.view.constants.runtime;

public enum ControlMode {
    POSITION,
    TEACH
}
