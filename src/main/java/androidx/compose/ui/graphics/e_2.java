/*
 * Exposes the transfer function of a platform ColorSpace.Rgb as a Compose DoubleFunction, selected
 * by a stored mode.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class e_2 implements DoubleFunction {
    public final int do_;
    public final ColorSpace final_;

    /**
     * Construction does not check the type, so a non-Rgb color space is accepted here.
     */
    public e_2(ColorSpace colorSpace, int mode) {
        this.do_ = mode;
        this.final_ = colorSpace;
    }

    // Mode 0 applies the OETF, any other mode the EOTF.
    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double goto_(double d) {
        // The Rgb cast happens on every call and throws ClassCastException if the color space is
        // not RGB.
        switch (this.do_) {
            case 0:
                return ((ColorSpace.Rgb) this.final_).getOetf().applyAsDouble(d);
            default:
                return ((ColorSpace.Rgb) this.final_).getEotf().applyAsDouble(d);
        }
    }
}
