/*
 * Static wrappers for driving window insets animations and reading the SDK extension version; none
 * of them holds state.
 */
package app.compat;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class InsetsCompat {
    public static WindowInsetsAnimationControlListener asInsetsControlListener(Object controller) {
        // Unchecked cast that throws ClassCastException if the object does not implement the
        // listener interface.
        return (WindowInsetsAnimationControlListener) controller;
    }

    public static void controlInsetsAnimation(WindowInsetsController controller, int animationType, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener listener) {
        // The -1 duration and null interpolator leave the caller to drive the animation frame by
        // frame instead of the system timing it.
        controller.controlWindowInsetsAnimation(animationType, -1, null, cancellationSignal, listener);
    }

    public static int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static void setInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets) {
        // Alpha is fixed at fully opaque and the progress fraction at 0.
        controller.setInsetsAndAlpha(insets, 1.0f, 0.0f);
    }
}
