/*
 * Holds the default content lambda that PlayfulUiScreen uses when its content argument is left at
 * its default.
 */
package com.dormevan.uicomponent.paywall.playful;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PlayfulUiComposables {
    public static final ComposableLambdaImpl playfulUiComposable = new ComposableLambdaImpl(-1515869059, ComposableSingletons$PlayfulUiScreenKt$lambda_1$1.do_, false);
}
