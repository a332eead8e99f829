package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.lang.resources.Key;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * To aid in adding and using image resources across the application.
 * Each image is exposed through a public static method annotated with the image file name.
 * Images are loaded once and cached.
 */
public final class ImageResource {
    /**
     * Defaults to true but is set in the static block before any image is preloaded.
     */
    private static boolean isG5 = true;

    static {
        // A missing property counts as "g5", and the comparison ignores case.
        isG5 = System.getProperty("polyscope.generation", "g5").equalsIgnoreCase("g5");
        // Only g5 preloads images; otherwise each one loads on the first call to its accessor.
        if (isG5) {
            tryGetImage("initStateRed.png");
            tryGetImage("initStateGreen.png");
            tryGetImage("check_off.png");
            tryGetImage("loading_sprite.png");
            tryGetImage("emergency_stop_symbol.png");
            tryGetImage("initGray.png");
            tryGetImage("initStateBlue.png");
            tryGetImage("check_ok.png");
            tryGetImage("information_icon.png");
            tryGetImage("check_pending.png");
            tryGetImage("check_idle.png");
            tryGetImage("initWhite.png");
            tryGetImage("initStateYellow.png");
        }
    }

    private ImageResource() {}

    /**
     * The loader caches by bare file name, so the directory used the first time a name is
     * requested is the one that sticks.
     */
    private static Icon tryGetImage(String fileName) {
        if (isG5) {
            return ImageLoader.getIconImage("/images/", fileName);
        } else {
            return ImageLoader.getIconImage("<g3ImagesDir>", fileName);
        }
    }

    @Key("initStateRed.png")
    public static Icon initStateRed() {
        return tryGetImage("initStateRed.png");
    }

    @Key("initStateGreen.png")
    public static Icon initStateGreen() {
        return tryGetImage("initStateGreen.png");
    }

    @Key("check_off.png")
    public static Icon checkOff() {
        return tryGetImage("check_off.png");
    }

    @Key("loading_sprite.png")
    public static Icon loadingSprite() {
        return tryGetImage("loading_sprite.png");
    }

    @Key("emergency_stop_symbol.png")
    public static Icon emergencyStopSymbol() {
        return tryGetImage("emergency_stop_symbol.png");
    }

    @Key("initGray.png")
    public static Icon initGray() {
        return tryGetImage("initGray.png");
    }

    @Key("initStateBlue.png")
    public static Icon initStateBlue() {
        return tryGetImage("initStateBlue.png");
    }

    @Key("check_ok.png")
    public static Icon checkOk() {
        return tryGetImage("check_ok.png");
    }

    @Key("information_icon.png")
    public static Icon informationIcon() {
        return tryGetImage("information_icon.png");
    }

    @Key("check_pending.png")
    public static Icon checkPending() {
        return tryGetImage("check_pending.png");
    }

    @Key("check_idle.png")
    public static Icon checkIdle() {
        return tryGetImage("check_idle.png");
    }

    @Key("initWhite.png")
    public static Icon initWhite() {
        return tryGetImage("initWhite.png");
    }

    @Key("initStateYellow.png")
    public static Icon initStateYellow() {
        return tryGetImage("initStateYellow.png");
    }

    /**
     * The icon must be an ImageIcon or this throws ClassCastException. Icons from this class
     * describe themselves with their full resource path, so the path resolves back to a classpath
     * URL, or null if it is not on the classpath.
     */
    public static URL asResource(Icon iconFromImageResource) {
        return ImageResource.class.getResource(((ImageIcon) iconFromImageResource).getDescription());
    }

    private static final class ImageLoader {
        private static final HashMap<String, Icon> cachedIconResources = new HashMap<>();

        static Icon getIconImage(String path, String resource) {
            // A failed load still caches a wrapper with no image, so a missing file is never
            // retried.
            if (!cachedIconResources.containsKey(resource)) {
                String resourcePath = path + resource;
                // Put a wrapped image icon to the cache
                cachedIconResources.put(resource, new ImageIconWrapper(resourcePath, tryToLoadImage(resourcePath)));
            }

            return cachedIconResources.get(resource);
        }

        /**
         * In order of preference, looks for the file as a classpath resource, then as a file
         *
         * @param resource a String specifying the path to the resource.
         * @return the read image or null if the file can't be found
         */
        private static BufferedImage tryToLoadImage(String resource) {
            try {
                // A missing resource makes getResource return null, and ImageIO.read rejects a
                // null URL with IllegalArgumentException, which leads to the file fallback. A
                // resource that is found but cannot be decoded returns null here and skips the
                // fallback.
                return ImageIO.read(ImageLoader.class.getResource(resource));
            } catch (IOException | IllegalArgumentException e) {
                Log.warning("Failed to load image as bundle resource", e);
            }

            // Didn't find File as resource, maybe it's in the file system?
            try {
                return ImageIO.read(new File(resource));
            } catch (IOException e1) {
                Log.warning("Failed to load image as file '" + resource + "'.", e1);
            }
            return null;
        }

        /**
         * ImageIcon with overridden getDescription.
         * Useful to track resources back to their creation.
         */
        private static class ImageIconWrapper extends ImageIcon {

            private final String name;
            private final String fullName;

            ImageIconWrapper(String fullPathToResource, BufferedImage image) {
                // With no image the icon stays empty rather than null, so callers always get an
                // Icon.
                super();
                if (image != null) {
                    setImage(image);
                }

                // For example, "/images/check_ok.png" gives "check_ok.png"; a path with no slash
                // is kept whole.
                name = fullPathToResource.substring(fullPathToResource.lastIndexOf('/') + 1);
                fullName = fullPathToResource;
            }

            // Returns the full resource path instead of the image description
            @Override
            public String getDescription() {
                return fullName;
            }

            @Override
            public String toString() {
                return "ImageIcon '" + name + "'";
            }
        }
    }
}
