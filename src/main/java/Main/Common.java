package Main;

import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Screen sizes and helpers shared by the canvases and the game modes.
 */
public class Common {

    public static int DeviceW, DeviceH; // stored by Canvas_Menu when it is built
    public static boolean isAdsOn = true; // the in-house ad bands and their selection slots
    public static boolean isScreenSizeSupported = true; // false while a canvas has a size other than its first
    public static int FontLargeW = CustomFonts.Font2_3_CELLW, FontLargeH = CustomFonts.Font2_3_CELLH;

    private static final Random random = new Random();

    /**
     * Returns the image scaled to exactly w x h, pixel by pixel, keeping transparency.
     */
    public static Image Resizer(Image source, int w, int h) {
        int sourceW = source.getWidth();
        int sourceH = source.getHeight();
        int[] sourcePixels = new int[sourceW * sourceH];
        source.getRGB(sourcePixels, 0, sourceW, 0, 0, sourceW, sourceH);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = sourcePixels[(y * sourceH / h) * sourceW + x * sourceW / w];
            }
        }
        return Image.createRGBImage(pixels, w, h, true);
    }

    /**
     * Returns a number from min to max, both included.
     */
    public static int generateRandom(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Called from the canvases' sizeChanged. Only the size stored at start is supported; before
     * it is stored (both 0) every size is.
     */
    public static void OrientationChecker(int storedW, int storedH, int w, int h) {
        isScreenSizeSupported = (storedW == 0 && storedH == 0) || (storedW == w && storedH == h);
    }
}
