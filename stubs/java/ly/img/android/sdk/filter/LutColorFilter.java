// Stand-in for the photo editor SDK's LutColorFilter, written from its callers here: a list
// entry whose renderImage maps every pixel's red, green and blue through lookup tables built
// from its name (Warm, Cool, Faded, Invert), keeping alpha, into a new bitmap.
package ly.img.android.sdk.filter;

import android.graphics.Bitmap;

import ly.img.android.sdk.configuration.AbstractConfig;

public class LutColorFilter extends AbstractConfig.FilterEntry {

    public static final String WARM = "Warm";
    public static final String COOL = "Cool";
    public static final String FADED = "Faded";
    public static final String INVERT = "Invert";

    private final int[] red = new int[256];
    private final int[] green = new int[256];
    private final int[] blue = new int[256];

    public LutColorFilter(String name) {
        super(name);
        for (int v = 0; v < 256; v++) {
            switch (name) {
                case WARM:
                    red[v] = clamp(v * 1.15f + 12);
                    green[v] = clamp(v * 1.02f + 4);
                    blue[v] = clamp(v * 0.8f);
                    break;
                case COOL:
                    red[v] = clamp(v * 0.8f);
                    green[v] = clamp(v * 0.95f + 6);
                    blue[v] = clamp(v * 1.15f + 14);
                    break;
                case FADED:
                    // Lifted blacks and lowered whites: a washed-out look.
                    red[v] = clamp(50 + v * 0.65f);
                    green[v] = clamp(46 + v * 0.65f);
                    blue[v] = clamp(40 + v * 0.62f);
                    break;
                case INVERT:
                    red[v] = 255 - v;
                    green[v] = 255 - v;
                    blue[v] = 255 - v;
                    break;
                default:
                    red[v] = v;
                    green[v] = v;
                    blue[v] = v;
                    break;
            }
        }
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /**
     * Returns a new bitmap holding the filtered picture; the given one is left as it is.
     */
    public Bitmap renderImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000)
                    | (red[(p >> 16) & 0xFF] << 16)
                    | (green[(p >> 8) & 0xFF] << 8)
                    | blue[p & 0xFF];
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
