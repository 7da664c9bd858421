/*
 * Shows the force-update dialog with an optional modifier and dismiss and confirm callbacks.
 * ForceUpdateDialog folds $changed and $default into $dirty. When the masked $dirty equals 146 and
 * composer.this_() is true, it skips the dialog. Otherwise it remembers a dismiss wrapper and
 * passes that wrapper, the modifier, two button lambdas and the ForceUpdateDialogSingletons title
 * and text to AndroidAlertDialog_androidKt.do_.
 */
package com.dormevan.forceupdater.internal;

import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public abstract class ForceUpdateDialogKt {
    
    public static final void ForceUpdateDialog(Modifier $this$ForceUpdateDialog, final Function0 onDismiss,
                                               final Function0 onConfirm,
                                               final Composer $composer,
                                               final int $changed, final int $default) {
        final ComposerImpl composer = $composer.goto_(-951674066);
        int $dirty = $changed;
        // Each parameter owns a field of $dirty: mask 14 for the modifier, 112 for onDismiss and
        // 896 for onConfirm. A default bit fills its field with 6, 48 or 384. Otherwise an empty
        // caller field gets 4 or 2, 32 or 16, or 256 or 128, according to implements_ or default_.
        if(($default & 1) != 0) {
            $dirty |= 6;
        }
        else if(($changed & 14) == 0) {
            $dirty |= composer.implements_($this$ForceUpdateDialog) ? 4 : 2;
        }
        if(($default & 2) != 0) {
            $dirty |= 48;
        }
        else if(($changed & 112) == 0) {
            $dirty |= composer.default_(onDismiss) ? 32 : 16;
        }
        if(($default & 4) != 0) {
            $dirty |= 384;
        }
        else if(($changed & 896) == 0) {
            $dirty |= composer.default_(onConfirm) ? 256 : 128;
        }
        // Example: $default = 1, $changed = 0 and both default_ checks false give 6 | 16 | 128 =
        // 150, and 150 & 731 = 146, so only continue_ runs when this_() is true.
        if(($dirty & 731) == 146 && composer.this_()) {
            composer.continue_();
        }
        else {
            if(($default & 1) != 0) {
                $this$ForceUpdateDialog = Modifier.Companion.do_;
            }
            // Remembers the dismiss-request wrapper, recreated only when onDismiss changes
            composer.static_(1157296644);
            final boolean onDismissChanged = composer.implements_(onDismiss);
            Object onDismissRequest = composer.switch_();
            if(onDismissChanged || onDismissRequest == Composer.Companion.do_) {
                onDismissRequest = new ForceUpdateDialogKt$ForceUpdateDialog$1$1(onDismiss);
                composer.throw_(onDismissRequest);
            }
            composer.i(false);
            // ($dirty << 6 & 896) lifts the modifier field into bits 7 to 9, so a field of 4
            // becomes 256.
            AndroidAlertDialog_androidKt.do_((Function0) onDismissRequest,
                             ComposableLambdaKt.if_(composer, -1439001626,
                                                    new ForceUpdateDialogKt$ForceUpdateDialog$2(onConfirm, $dirty)),
                             $this$ForceUpdateDialog,
                             ComposableLambdaKt.if_(composer, -1100714076,
                                                    new ForceUpdateDialogKt$ForceUpdateDialog$3(onDismiss)),
                             null,
                             ForceUpdateDialogSingletons.title, ForceUpdateDialogSingletons.text, null, 0L, 0L, 0L, 0L, 0.0f,
                             null, composer, ($dirty << 6 & 896) | 1772592, 0, 16272);
        }
        // The original $changed and $default are captured rather than $dirty, so a re-run
        // recomputes every field. The modifier passed may already be the Modifier.Companion.do_
        // set on the non-skip branch.
        RecomposeScopeImpl scope = composer.m();
        if(scope != null) {
            scope.new_ = new ForceUpdateDialogKt$ForceUpdateDialog$4($this$ForceUpdateDialog, onDismiss, onConfirm,
                                                                      $changed, $default);
        }
    }
}
