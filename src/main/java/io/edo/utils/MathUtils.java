package io.edo.utils;

/**
 * Size arithmetic for thumbnails.
 */
public class MathUtils {

    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Scales width x height down, keeping its ratio, to fit maxWidth x maxHeight; a smaller image
     * is kept as it is. Neither side goes below minSize. An unknown size (0) gives a square of
     * minSize.
     */
    public static Size scaleWithBounds(int width, Integer height, int maxWidth, int maxHeight, int minSize) {
        int h = height != null ? height : 0;
        if (width <= 0 || h <= 0) return new Size(minSize, minSize);
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / h));
        return new Size(Math.max(minSize, Math.round(width * scale)), Math.max(minSize, Math.round(h * scale)));
    }

    /**
     * The width becomes maxWidth and the height follows the ratio, capped at maxHeight and not
     * below minSize. An unknown size (0) gives maxWidth x minSize.
     */
    public static Size forceWidth(int width, Integer height, int maxWidth, int maxHeight, int minSize) {
        int h = height != null ? height : 0;
        if (width <= 0 || h <= 0) return new Size(maxWidth, minSize);
        int scaledHeight = Math.round((float) h * maxWidth / width);
        return new Size(maxWidth, Math.max(minSize, Math.min(maxHeight, scaledHeight)));
    }
}
