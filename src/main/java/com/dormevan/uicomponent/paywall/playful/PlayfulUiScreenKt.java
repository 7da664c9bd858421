/*
 * Composes the playful paywall screen. It resolves the optional arguments from the defaults mask
 * and makes conf available through PlayfulTextStyles.localConfiguration. It then composes a
 * PlayfulUiScreen$1 lambda that receives the view model, pages, callbacks and resolved flags.
 * Afterwards, when the RecomposeScopeImpl it obtains is not null, it stores on that scope a
 * PlayfulUiScreen$2 built from the same arguments.
 */
package com.dormevan.uicomponent.paywall.playful;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PlayfulUiScreenKt {
    public static final void PlayfulUiScreen(PlayfulConfiguration conf, PlayfulViewModel viewModel, List pages, Function1 onPay, Function0 onDismissClicked, Function0 onRestoreClicked, boolean closeEnabled, boolean landingOption, Function2 content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = composer.goto_(-462405160);
        // Set bits in defaults mark the optional parameters left at their default values.
        Function0 restoreClicked = (defaults & 32) != 0 ? null : onRestoreClicked;
        // With defaults = 96 (bits 32 and 64), restore becomes null and close is enabled whatever
        // was passed, while landingOption and content are kept.
        boolean resolvedCloseEnabled = (defaults & 64) != 0 ? true : closeEnabled;
        boolean resolvedLandingOption = (defaults & 128) != 0 ? false : landingOption;
        Function2 resolvedContent = (defaults & 256) != 0 ? PlayfulUiComposables.playfulUiComposable : content;
        // The inner lambda gets the resolved values, not the raw parameters, so the defaults also
        // apply inside the screen; changed is forwarded as is.
        CompositionLocalKt.do_(PlayfulTextStyles.localConfiguration.if_(conf), ComposableLambdaKt.if_(composerImpl, 66053784, new PlayfulUiScreenKt$PlayfulUiScreen$1(viewModel, conf, pages, resolvedLandingOption, resolvedContent, changed, resolvedCloseEnabled, onDismissClicked, restoreClicked, onPay)), composerImpl, 48);
        RecomposeScopeImpl recomposeScope = composerImpl.m();
        if (recomposeScope != null) {
            // The stored lambda keeps the original defaults mask along with the resolved values,
            // so a rerun resolves the same defaults again.
            recomposeScope.new_ = new PlayfulUiScreenKt$PlayfulUiScreen$2(conf, viewModel, pages, onPay, onDismissClicked, restoreClicked, resolvedCloseEnabled, resolvedLandingOption, resolvedContent, changed, defaults);
        }
    }
}
