/*
 * Creates three ComposableLambdaImpl objects at class load, each pairing a singleton lambda
 * instance with its own fixed integer key and a false flag. Because the fields are static final
 * and set only here, Lambda1 to Lambda3 are the same objects wherever they are read.
 */
package com.dormevan.experiments.secretmenu.items.experiments;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SetSegmentDialogLambdas {
    public static final ComposableLambdaImpl Lambda1;
    public static final ComposableLambdaImpl Lambda2;
    public static final ComposableLambdaImpl Lambda3;

    static {
        final ComposableSingletons$SetSegmentDialogKt$lambda_1$1 instance = ComposableSingletons$SetSegmentDialogKt$lambda_1$1.instance;
        Lambda1 = new ComposableLambdaImpl(525141161, instance, false);
        final ComposableSingletons$SetSegmentDialogKt$lambda_2$1 instance2 = ComposableSingletons$SetSegmentDialogKt$lambda_2$1.instance;
        Lambda2 = new ComposableLambdaImpl(869969323, instance2, false);
        final ComposableSingletons$SetSegmentDialogKt$lambda_3$1 instance3 = ComposableSingletons$SetSegmentDialogKt$lambda_3$1.instance;
        Lambda3 = new ComposableLambdaImpl(-671675530, instance3, false);
    }
}
