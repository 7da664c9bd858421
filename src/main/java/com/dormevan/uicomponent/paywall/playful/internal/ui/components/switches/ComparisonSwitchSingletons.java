/*
 * Creates one shared ComposableLambdaImpl at class load, wrapping the ComparisonSwitch lambda_1
 * INSTANCE with key 1748804612 and false as the third argument.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComparisonSwitchSingletons {
    public static final ComposableLambdaImpl comparisonSwitchLambda;

    static {
        ComposableSingletons$ComparisonSwitchKt$lambda_1$1 lambda = ComposableSingletons$ComparisonSwitchKt$lambda_1$1.INSTANCE;
        comparisonSwitchLambda = new ComposableLambdaImpl(1748804612, lambda, false);
    }
}
