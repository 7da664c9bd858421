/*
 * Shows price text through AnimatedContentKt.if_, with the label "PriceText" and an optional
 * modifier, animation duration and text alignment. $default marks omitted arguments and $changed
 * gives each argument a 3-bit slot. The merged $dirty decides skipping and goes to the content
 * lambda together with the configuration read from PlayfulTextStyles.localConfiguration, while the
 * transition Function1 is remembered per duration.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.dormevan.uicomponent.paywall.playful.PlayfulConfiguration;
import com.dormevan.uicomponent.paywall.playful.PlayfulTextStyles;

import kotlin.jvm.functions.Function1;

public abstract class PriceTextKt {
    public static final void PriceText(String text, Modifier modifier, int animationDurationInMillis, int textAlign, Composer $composer, int $changed, int $default) {
        ComposerImpl composer = $composer.goto_(-1283527003);
        int $dirty;
        // An omitted text sets 6 in $dirty; a supplied text with a zero slot gets 4 or 2 from
        // implements_.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = (composer.implements_(text) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        int modifierDefault = $default & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 48;
            modifier2 = modifier;
        } else if (($changed & 112) == 0) {
            modifier2 = modifier;
            $dirty |= composer.implements_(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int durationDefault = $default & 4;
        if (durationDefault != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= composer.new_(animationDurationInMillis) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            // textAlign gets 2048 only when it is supplied and new_ reports true; a defaulted
            // alignment gets 1024.
            $dirty |= (($default & 8) == 0 && composer.new_(textAlign)) ? 2048 : 1024;
        }
        // 5851 keeps bits 0, 1, 3, 4, 6, 7, 9, 10 and 12, and 1170 = 2 + 16 + 128 + 1024 means all
        // four arguments hold their lower bit; then, if this_ agrees, continue_ replaces the body.
        if (($dirty & 5851) == 1170 && composer.this_()) {
            composer.continue_();
        } else {
            composer.F();
            // With bit 0 of $changed set and q false, omitted arguments keep the values passed in;
            // otherwise they become Modifier.Companion.do_, 300 and 3, so a call with $default 14
            // animates over 300 with alignment 3.
            if (($changed & 1) != 0 && !composer.q()) {
                composer.continue_();
                if (($default & 8) != 0) {
                    // -7169 is ~7168, which clears the textAlign bits 1024, 2048 and 4096 whenever
                    // the alignment was defaulted.
                    $dirty &= -7169;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion.do_;
                }
                if (durationDefault != 0) {
                    animationDurationInMillis = 300;
                }
                if (($default & 8) != 0) {
                    $dirty &= -7169;
                    textAlign = 3;
                }
            }
            composer.j();
            PlayfulConfiguration configuration = (PlayfulConfiguration) composer.instanceof_(PlayfulTextStyles.localConfiguration);
            composer.static_(1157296644);
            // The transition lambda is recreated only when implements_ flags the boxed duration or
            // the slot holds Composer.Companion.do_.
            boolean invalid = composer.implements_(Integer.valueOf(animationDurationInMillis));
            Object remembered = composer.switch_();
            if (invalid || remembered == Composer.Companion.do_) {
                remembered = new PriceTextKt$PriceText$1$1(animationDurationInMillis);
                composer.throw_(remembered);
            }
            composer.i(false);
            AnimatedContentKt.if_(text, modifier2, (Function1) remembered, null, "PriceText", null, ComposableLambdaKt.if_(composer, -5940677, new PriceTextKt$PriceText$2(configuration, textAlign, $dirty)), composer, 1597440 | ($dirty & 14) | ($dirty & 112), 40);
        }
        RecomposeScopeImpl endRestartGroup = composer.m();
        if (endRestartGroup != null) {
            endRestartGroup.new_ = new PriceTextKt$PriceText$3(text, modifier2, animationDurationInMillis, textAlign, $changed, $default);
        }
    }
}
