/*
 * Holds three Compose ComposableLambdaImpl objects, each wrapping the shared instance of a
 * singleton lambda class together with a fixed integer key and a false flag. They are built once
 * in the static initializer, so every reader of Lambda1 to Lambda3 gets the same object rather
 * than a new one each time.
 */
package com.dormevan.experiments.secretmenu.items.experiments;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ExperimentsScreenLambdas {
    public static final ComposableLambdaImpl Lambda1;
    public static final ComposableLambdaImpl Lambda2;
    public static final ComposableLambdaImpl Lambda3;

    static {
        final ComposableSingletons$ExperimentsScreenContentKt$lambda_1$1 instance = ComposableSingletons$ExperimentsScreenContentKt$lambda_1$1.instance;
        Lambda1 = new ComposableLambdaImpl(1178868021, instance, false);
        final ComposableSingletons$ExperimentsScreenContentKt$lambda_2$1 instance2 = ComposableSingletons$ExperimentsScreenContentKt$lambda_2$1.instance;
        Lambda2 = new ComposableLambdaImpl(-406451758, instance2, false);
        final ComposableSingletons$ExperimentsScreenContentKt$lambda_3$1 instance3 = ComposableSingletons$ExperimentsScreenContentKt$lambda_3$1.instance;
        Lambda3 = new ComposableLambdaImpl(246470512, instance3, false);
    }
}
