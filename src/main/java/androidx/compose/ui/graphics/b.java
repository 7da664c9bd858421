/*
 * Static helpers that create platform ColorSpace.Rgb objects and their transfer parameters, and
 * read the value range of a color space.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public abstract class b {
    public static void super_() {
    }

    public static ColorSpace.Rgb.TransferParameters else_(double g, double a, double b, double c, double d, double e, double f) {
        // The seven doubles are passed to the constructor in the order received.
        return new ColorSpace.Rgb.TransferParameters(g, a, b, c, d, e, f);
    }

    public static ColorSpace.Rgb break_(String name, float[] toXYZ, float[] whitePoint, ColorSpace.Rgb.TransferParameters function) {
        return new ColorSpace.Rgb(name, toXYZ, whitePoint, function);
    }

    /**
     * The d arguments are DoubleUnaryOperators, so each wraps a Kotlin function used as the OETF
     * or EOTF.
     */
    public static ColorSpace.Rgb catch_(String name, float[] toXYZ, float[] whitePoint, d oetf, d eotf, float min, float max) {
        return new ColorSpace.Rgb(name, toXYZ, whitePoint, oetf, eotf, min, max);
    }

    public static float if_(ColorSpace colorSpace) {
        // Reads only component 0; the other components' ranges are not consulted.
        return colorSpace.getMinValue(0);
    }

    public static float native__2(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }
}
