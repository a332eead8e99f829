package com.ur.polyscope.oldinitializerobot.internal;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A sprite-sheet animation: frame 0 is the idle image and the other frames loop while the
 * animation runs.
 */
public class AnimatedImagePanel extends JPanel implements Animation {
    /**
     * Creates a new animated panel inside the specified image. The original image is not modified. The size of the
     * animated panel will be determined by iconWidth and iconHeight.
     *
     * @param image The original image (takes the image from 0,0 left to right and top to bottom)
     * @param iconWidth The width of each sub image that will be painted during the animation
     * @param iconHeight The height of each sub image that will be painted during the animation
     */
    public AnimatedImagePanel(BufferedImage image, int iconWidth, int iconHeight) {
        // Frames are cut row by row, left to right. A 96x32 image with 32x32 icons gives frames 0,
        // 1 and 2.
        for (int y = 0; y < image.getHeight(); y += iconHeight) {
            for (int x = 0; x < image.getWidth(); x += iconWidth) {
                BufferedImage chunk = new BufferedImage(iconWidth, iconHeight, image.getType());
                Graphics2D g2d = chunk.createGraphics();
                g2d.drawImage(image, 0, 0, iconWidth, iconHeight, x, y, x + iconWidth, y + iconHeight, null);
                g2d.dispose();
                animation.add(chunk);
            }
        }

        icon = animation.get(0);
        setPreferredSize(new Dimension(iconWidth, iconHeight));
        setVisible(true);
    }

    @Override
    public void start() {
        isRunning = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Frame 0 is skipped while running, so with 4 frames the sequence goes 1, 2, 3, 1,
                // 2, 3.
                int sequence = 1;
                while (isRunning) {
                    try {
                        Thread.sleep(animationDelay);
                    } catch (InterruptedException i) {
                    }

                    icon = animation.get(sequence);
                    repaint();
                    sequence = (sequence + 1) % animation.size();
                    if (sequence == 0) {
                        sequence++;
                    }
                }
                // After stop(), the loop ends after at most one more delay and frame, and then
                // shows the idle frame again.
                icon = animation.get(0);
                repaint();
            }
        }).start();
    }

    @Override
    public void stop() {
        // This only clears the flag; the worker thread finishes on its own.
        isRunning = false;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(icon, 0, 0, null);
    }

    private int animationDelay = 60;
    private final List<BufferedImage> animation = new ArrayList<BufferedImage>();
    private BufferedImage icon;
    private volatile boolean isRunning;
}
