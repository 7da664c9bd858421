/*
 * Builds platform ColorSpace.Rgb instances and their transfer parameters, and reads the value
 * range of a color space's first component. Each method forwards straight to the platform with no
 * shared state, so a caller can build TransferParameters with else_ and hand them to break_.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

/**
 * Static wrappers around ColorSpace construction and range queries.
 */
public abstract class b {

    public static void super_() { }

    public static ColorSpace.Rgb break_(
            String name,
            float[] primaries,
            float[] whitePoint,
            ColorSpace.Rgb.TransferParameters transferParameters
    ) {
        return new ColorSpace.Rgb(
                name,
                primaries,
                whitePoint,
                transferParameters
        );
    }

    /**
     * The two d adapters turn Kotlin functions into the DoubleUnaryOperator transfer functions
     * this constructor takes, and min and max bound the values those functions work on.
     */
    public static ColorSpace.Rgb catch_(
            String name,
            float[] primaries,
            float[] whitePoint,
            d oetf,
            d eotf,
            float min,
            float max
    ) {
        return new ColorSpace.Rgb(
                name,
                primaries,
                whitePoint,
                oetf,
                eotf,
                min,
                max
        );
    }

    /**
     * Only component index 0 is queried, here and in native_, so the range of any other component
     * is never read.
     */
    public static float if_(
            ColorSpace colorSpace
    ) {
        return colorSpace.getMinValue(0);
    }

    public static float native_(
            ColorSpace colorSpace
    ) {
        return colorSpace.getMaxValue(0);
    }

    public static ColorSpace.Rgb.TransferParameters else_(
            double a,
            double b,
            double c,
            double d,
            double e,
            double f,
            double g
    ) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }
}
