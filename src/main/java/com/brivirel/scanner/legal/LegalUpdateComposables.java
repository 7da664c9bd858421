/*
 * Keeps one static Compose lambda, created once at class load, that wraps
 * ComposableSingletons$LegalUpdateActivityKt$lambda_1$1.instance under a fixed integer key.
 */
package com.brivirel.scanner.legal;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class LegalUpdateComposables {

    public static final ComposableLambdaImpl updateActivityLambda =
            new ComposableLambdaImpl(
                    1103282072,
                    ComposableSingletons$LegalUpdateActivityKt$lambda_1$1.instance,
                    false
            );
}
