/*
 * Composable for the continue action: it memoizes a wrapper around clickHandler and renders
 * PaywallButton with the continue string and SizeKt.do_ as its modifier, leaving the rest of the
 * styling to PaywallButton's defaults.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dormevan.ui.component.paywall.playful.PlayfulStrings;

import kotlin.jvm.functions.a_2;

public abstract class PaywallContinueButtonComponent {
    public static final void PaywallContinueButton(boolean enabled, a_2 clickHandler, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.goto_(-312017630);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.do_(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.default_(clickHandler) ? 32 : 16;
        }
        // Skips only when bit 0 is clear and both slots hold their low code or 6, for example 2
        // and 16.
        if ((dirty & 0x5b) == 18 && composerImpl.this_()) {
            composerImpl.continue_();
        } else {
            composerImpl.static_(1157296644);
            boolean clickHandlerChanged = composerImpl.implements_(clickHandler);
            Object onClick = composerImpl.switch_();
            if (clickHandlerChanged || onClick == Composer.Companion.do_) {
                // A new wrapper is stored only when implements_ reports true for clickHandler or
                // nothing is remembered yet; otherwise the same onClick instance reaches
                // PaywallButton on every run.
                onClick = new PaywallContinueButtonKt$PaywallContinueButton$1$1(clickHandler);
                composerImpl.throw_(onClick);
            }
            composerImpl.i(false);
            // dirty << 27 & 0x70000000 moves the enabled slot into PaywallButton's tenth slot (4
            // becomes 536870912), 0x180 puts 6 in the modifier slot, and 504 sets the defaults
            // bits for textStyle through paddingValues.
            PaywallButtonComponent.PaywallButton((a_2) onClick,
                    StringResources_androidKt.do_(PlayfulStrings.paywall_common_continue_cta, composerImpl),
                    SizeKt.do_, null, 0, 0, 0.0F, null, null, enabled, composerImpl, dirty << 27 & 0x70000000 | 0x180, 504);
        }
        RecomposeScopeImpl scopeUpdateScope = composerImpl.m();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.new_ = new PaywallContinueButtonKt$PaywallContinueButton$2(enabled, clickHandler, changed);
        }
    }
}
