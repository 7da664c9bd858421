/*
 * Holds the backend override screen's composable lambda in a static field, built once when the
 * class initializes.
 */
package com.dormevan.secretmenu.backendoverride;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class BackendOverrideScreenLambdas {
    public static final ComposableLambdaImpl lambda1;

    static {
        lambda1 = new ComposableLambdaImpl(-407787283, ComposableSingletons$BackendOverrideScreenKt$lambda_1$1.INSTANCE, false);
    }
}
