/*
 * Holds one shared Compose lambda, built once at class load from a singleton lambda instance.
 */
package com.brivirel.scanner.help;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ScannerHelpComposables {
    public static final ComposableLambdaImpl helpLambda = new ComposableLambdaImpl(1105158616, false, ComposableSingletons$ScannerHelpFragmentKt$lambda_1$1.INSTANCE);
}
