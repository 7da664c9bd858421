/*
 * Forwards single calls to platform RenderNode setters for camera distance, shadow colors and
 * elevation, to a View's force-dark switch, and to the BlendModeColorFilter constructor. No state
 * is kept, so calls may come in any order.
 */
package androidx.compose.ui.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;
import android.view.View;

/**
 * Static wrappers around RenderNode, View and color filter calls.
 */
public abstract class a_2 {

    public static void goto_() {}

    public static void const_(RenderNode node, float distance) {
        node.setCameraDistance(distance);
    }

    public static void final_(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }

    public static void static_(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }

    public static void super_(View container) {
        // Passing false turns off automatic dark-theme recoloring for this view, and no method
        // here turns it back on.
        container.setForceDarkAllowed(false);
    }

    public static BlendModeColorFilter else_(
            int color,
            BlendMode mode
    ){
        return new BlendModeColorFilter(color, mode);
    }

    public static void return_(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }
}
