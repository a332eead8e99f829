// PolyScope stand-in: the host program is not to be had; the renderer's robot view, a panel around the stand-in canvas.
package gui.polyscope.setup.safety;

import com.ur.i18n.TextResource;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class RobotView3DPanel extends JPanel {
    private final RobotCanvas3D robotCanvas3D = new RobotCanvas3D();

    public RobotView3DPanel(RobotCanvas3DFactory factory, ControllerInterface controllerInterface, TextResource textResource, String name) {
        super(new BorderLayout());
        setName(name);
        add(robotCanvas3D, BorderLayout.CENTER);
    }

    public RobotCanvas3D getRobotCanvas3D() {
        return robotCanvas3D;
    }

    /** The canvas renders only while active. */
    public void setActive(boolean active) {
        robotCanvas3D.setVisible(active);
    }
}
