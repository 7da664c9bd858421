/*
 * Holds the backend override content's two composable lambdas in static fields. Both are built
 * once in the static initializer, so every use shares the same instances.
 */
package com.dormevan.secretmenu.backendoverride.internal;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class BackendOverrideContentLambdas {
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;

    static {
        lambda1 = new ComposableLambdaImpl(-1369700055, ComposableSingletons$BackendOverrideContentKt$lambda_1$1.INSTANCE, false);
        lambda2 = new ComposableLambdaImpl(-807702120, ComposableSingletons$BackendOverrideContentKt$lambda_2$1.INSTANCE, false);
    }
}
