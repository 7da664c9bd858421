/*
 * Creates two Compose lambda wrappers once, at class load, each from a fixed int key and a shared
 * singleton body.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PlayfulStartScreenLambdas {
    /**
     * Each static wrapper is a single instance reused by every caller.
     */
    public static final ComposableLambdaImpl startScreenLambda1 = new ComposableLambdaImpl(1697800930, ComposableSingletons$PlayfulStartScreenKt$lambda_1$1.INSTANCE, false);
    public static final ComposableLambdaImpl startScreenLambda2 = new ComposableLambdaImpl(-627616827, ComposableSingletons$PlayfulStartScreenKt$lambda_2$1.INSTANCE, false);

    static {
        // Reads the third lambda holder's value; the result is not stored.
        int lambda3 = ComposableSingletons$PlayfulStartScreenKt$lambda_3$1.ZERO;
    }
}
