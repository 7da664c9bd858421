/*
 * Holds color values as static final longs, each built by ColorKt.Color from a fixed number.
 * Color7 through Color10 are set in the static block rather than at declaration.
 */
package com.dormevan.legal.privacy.ui.internal;

import androidx.compose.ui.graphics.ColorKt;

public abstract class PrivacyColors {
    public static final long Color6 = ColorKt.Color(4279490191L);
    public static final long Color7;
    public static final long Color8;
    public static final long Color9;
    public static final long Color3 = ColorKt.Color(4284308076L);
    public static final long Color4 = ColorKt.Color(4283387739L);
    public static final long Color5 = ColorKt.Color(4281018163L);
    public static final long Color2 = ColorKt.Color(4289046455L);
    public static final long Color1 = ColorKt.Color(4293717231L);

    public static final long Color10;

    static {
        // No field stores this result, so the statement only runs the Color call.
        ColorKt.Color(4289720793L);
        Color7 = ColorKt.Color(4278763901L);
        Color8 = ColorKt.Color(4291217362L);
        Color9 = ColorKt.Color(4278776235L);
        Color10 = ColorKt.Color(4278766212L);
    }
}
