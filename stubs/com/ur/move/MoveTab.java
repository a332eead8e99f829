// PolyScope stand-in: the host program is not to be had; the Move screen, a plain screen showing the mode it was entered in.
package com.ur.move;

import com.ur.polyscope.standin.StandInScreen;

public class MoveTab extends StandInScreen {
    public MoveTab() {
        super("Move");
    }
}
