/*
 * Shows an alert dialog wired to three callbacks: onDismiss, onSkip and onStartTrial. It merges
 * per-argument bits from $changed into $dirty and skips the body when the mask test passes.
 * Otherwise it reads a PlayfulConfiguration from PlayfulTextStyles.localConfiguration and gives
 * AndroidAlertDialog_androidKt.if_ the stored dismiss lambda and a content lambda that captures
 * the configuration, onSkip, $dirty and onStartTrial.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.dialog;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.dormevan.uicomponent.paywall.playful.PlayfulConfiguration;
import com.dormevan.uicomponent.paywall.playful.PlayfulTextStyles;

import kotlin.jvm.functions.Function0;

public abstract class FreeTrialAlertDialogKt {
    public static final void FreeTrialAlertDialog(Function0 onDismiss, Function0 onSkip, Function0 onStartTrial, Composer $composer, int $changed) {
        ComposerImpl composer = $composer.goto_(-1132510195);
        int $dirty;
        // Each callback owns a 3-bit slot in $changed (14, 112, 896); when a slot is zero,
        // default_ on the composer picks 4 or 2, 32 or 16, or 256 or 128.
        if (($changed & 14) == 0) {
            $dirty = (composer.default_(onDismiss) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= composer.default_(onSkip) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= composer.default_(onStartTrial) ? 256 : 128;
        }
        // 731 keeps bits 0, 1, 3, 4, 6, 7 and 9, so it equals 146 = 2 + 16 + 128 only when every
        // callback has its lower bit and none has 4, 32 or 256; then, if this_ agrees, continue_
        // replaces building the dialog.
        if (($dirty & 731) == 146 && composer.this_()) {
            composer.continue_();
        } else {
            PlayfulConfiguration configuration = (PlayfulConfiguration) composer.instanceof_(PlayfulTextStyles.localConfiguration);
            // The background uses configuration.contentColor and the shape from
            // RoundedCornerShapeKt.do_(2), and PaddingKt.else_ is then applied with 25 and 20.
            Modifier modifier = PaddingKt.else_(BackgroundKt.if_(Modifier.Companion.do_, configuration.contentColor, RoundedCornerShapeKt.do_(2)), 25, 20);
            composer.static_(1157296644);
            // The dismiss lambda is rebuilt only when implements_ flags onDismiss or the slot
            // holds Composer.Companion.do_; otherwise the stored instance is reused.
            boolean invalid = composer.implements_(onDismiss);
            Object remembered = composer.switch_();
            if (invalid || remembered == Composer.Companion.do_) {
                remembered = new FreeTrialAlertDialogKt$FreeTrialAlertDialog$1$1(onDismiss);
                composer.throw_(remembered);
            }
            composer.i(false);
            AndroidAlertDialog_androidKt.if_((Function0) remembered, modifier, null, ComposableLambdaKt.if_(composer, -987959609, new FreeTrialAlertDialogKt$FreeTrialAlertDialog$2(configuration, onSkip, $dirty, onStartTrial)), composer, 3072, 4);
        }
        RecomposeScopeImpl endRestartGroup = composer.m();
        // When m returns a scope, its new_ field gets a lambda holding the same three callbacks
        // and the original $changed.
        if (endRestartGroup != null) {
            endRestartGroup.new_ = new FreeTrialAlertDialogKt$FreeTrialAlertDialog$3(onDismiss, onSkip, onStartTrial, $changed);
        }
    }
}
