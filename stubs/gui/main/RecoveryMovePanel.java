// PolyScope stand-in: the host program is not to be had; the G3 recovery move screen, a plain screen.
package gui.main;

import com.ur.polyscope.standin.StandInScreen;

public class RecoveryMovePanel extends StandInScreen {
    public RecoveryMovePanel() {
        super("Recovery move");
    }
}
