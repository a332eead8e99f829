// PolyScope stand-in: the host program is not to be had; the renderer's 3D canvas as a plain panel. Its "always run" tasks
// run each time it paints; it draws the zoom of the feature it looks from.
package com.ur.polyscope.visualizer;

import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;

import java.awt.Color;
import java.awt.Graphics;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

public class RobotCanvas3D extends JPanel {
    private final List<Runnable> alwaysRun = new CopyOnWriteArrayList<Runnable>();
    private ViewableGeomFeature viewableGeomFeature = new ViewableGeomFeature();

    public RobotCanvas3D() {
        setBackground(new Color(230, 233, 237));
    }

    public void alwaysRun(Runnable task) {
        alwaysRun.add(task);
        repaint();
    }

    public void clearAlwaysRun() {
        alwaysRun.clear();
    }

    public ViewableGeomFeature getViewableGeomFeature() {
        return viewableGeomFeature;
    }

    public void setViewableGeomFeature(ViewableGeomFeature feature) {
        viewableGeomFeature = feature;
    }

    @Override
    protected void paintComponent(Graphics g) {
        for (Runnable each : alwaysRun) {
            each.run();
        }
        super.paintComponent(g);
        g.setColor(Color.DARK_GRAY);
        g.drawString("3D view, zoom " + viewableGeomFeature.getView()[0], 10, 20);
    }
}
