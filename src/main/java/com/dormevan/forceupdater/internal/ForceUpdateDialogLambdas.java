/*
 * Defines four ComposableLambdaImpl objects for the force-update dialog. Each is built in the
 * static initializer from the shared instance of a singleton lambda class, a fixed integer key and
 * a false flag. Because they are built once, every reference to Lambda1 through Lambda4 reaches
 * the same wrapper, and reading them never allocates a new one.
 */
package com.dormevan.forceupdater.internal;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ForceUpdateDialogLambdas {
    public static final ComposableLambdaImpl Lambda1;
    public static final ComposableLambdaImpl Lambda2;
    public static final ComposableLambdaImpl Lambda3;
    public static final ComposableLambdaImpl Lambda4;

    static {
        final ComposableSingletons$ForceUpdateDialogKt$lambda_1$1 instance = ComposableSingletons$ForceUpdateDialogKt$lambda_1$1.instance;
        Lambda1 = new ComposableLambdaImpl(-1883739658, instance, false);
        final ComposableSingletons$ForceUpdateDialogKt$lambda_2$1 instance2 = ComposableSingletons$ForceUpdateDialogKt$lambda_2$1.instance;
        Lambda2 = new ComposableLambdaImpl(-1312818081, instance2, false);
        final ComposableSingletons$ForceUpdateDialogKt$lambda_3$1 instance3 = ComposableSingletons$ForceUpdateDialogKt$lambda_3$1.instance;
        Lambda3 = new ComposableLambdaImpl(-762426526, instance3, false);
        final ComposableSingletons$ForceUpdateDialogKt$lambda_4$1 instance4 = ComposableSingletons$ForceUpdateDialogKt$lambda_4$1.instance;
        Lambda4 = new ComposableLambdaImpl(-593282751, instance4, false);
    }
}
