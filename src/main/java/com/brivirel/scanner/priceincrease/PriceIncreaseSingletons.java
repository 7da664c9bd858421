/*
 * Builds two Compose lambda wrappers once, during class initialization, and exposes them as static
 * fields so every user shares the same two instances, each pairing a fixed integer key with a
 * singleton body.
 */
package com.brivirel.scanner.priceincrease;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PriceIncreaseSingletons {

    public static final ComposableLambdaImpl lambda1;

    public static final ComposableLambdaImpl lambda2;

    static {
        ComposableLambdaImpl instance1 = new ComposableLambdaImpl(-1162979863, ComposableSingletons$PriceIncreasePopupDialogKt$lambda_1$1.INSTANCE, false);
        ComposableLambdaImpl instance2 = new ComposableLambdaImpl(1107204794, ComposableSingletons$PriceIncreasePopupDialogKt$lambda_2$1.INSTANCE, false);
        lambda1 = instance1;
        lambda2 = instance2;
    }
}
