// PolyScope stand-in: the host program is not to be had; safety mode changes.
package com.ur.polyscope.viewfacade.monitor;

import com.ur.view.constants.dev.SafetyMode;

public interface SafetyModeChangeService {
    interface SafetyModeListener {
        void safetyModeChanged(SafetyMode oldValue, SafetyMode newValue);
    }
}
