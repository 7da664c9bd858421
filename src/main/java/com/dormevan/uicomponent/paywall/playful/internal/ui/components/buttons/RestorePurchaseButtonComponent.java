/*
 * Composable for the restore-purchase action: a Material 3 button with Color.goto_ and the
 * configured contentColor as its first two colors, a modifier from PaddingKt.goto_, and content
 * built from the configuration in a composable lambda. Only clickHandler is tracked, in a single
 * dirty slot.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.dormevan.uicomponent.paywall.playful.PlayfulConfiguration;
import com.dormevan.uicomponent.paywall.playful.PlayfulTextStyles;

import kotlin.jvm.functions.a_2;

public abstract class RestorePurchaseButtonComponent {
    public static final void RestorePurchaseButton(a_2 clickHandler, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.goto_(-1114904954);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.default_(clickHandler) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skips when bit 1 is set and bits 0 and 3 are clear, meaning the slot holds 2 or 6; a
        // slot holding 4 forces the full run.
        if ((dirty & 0xb) == 2 && composerImpl.this_()) {
            composerImpl.continue_();
        } else {
            PlayfulConfiguration configuration = (PlayfulConfiguration) composerImpl.instanceof_(PlayfulTextStyles.localConfiguration);
            Modifier modifier = PaddingKt.goto_(Modifier.Companion.do_, 0.0F, 6, 1);
            PaddingValuesImpl defaultPaddingValues = ButtonDefaults.do_;
            // The flag word keeps the clickHandler slot and puts 6 into the modifier slot (0x30)
            // and into 0x30000000, while 492 sets defaults bits 2, 3, 5, 6, 7 and 8 of
            // ButtonKt.do_.
            ButtonKt.do_(clickHandler, modifier, false, null, ButtonDefaults.do_(Color.goto_, configuration.contentColor, 0L, 0L, composerImpl, 12),
                    null, null, null, null,
                    ComposableLambdaKt.if_(composerImpl, 1461856886, new RestorePurchaseButtonKt$RestorePurchaseButton$1(configuration)),
                    composerImpl, dirty & 0xe | 0x30000030, 492);
        }
        RecomposeScopeImpl scopeUpdateScope = composerImpl.m();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.new_ = new RestorePurchaseButtonKt$RestorePurchaseButton$2(clickHandler, changed);
        }
    }
}
