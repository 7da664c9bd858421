/*
 * Composable that plays one Lottie resource from the configured assets folder and, when it plays
 * once, can call back after the animation's duration. It first folds each argument's change status
 * into dirty and skips all work when the mask allows. Otherwise it resolves defaults, loads the
 * composition, builds the playback state, memoizes a progress provider and draws through f.do_.
 * Finally it registers itself on the recompose scope with the same arguments so it can be run
 * again.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion$Empty$1;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.airbnb.lottie.compose.f;
import com.airbnb.lottie.compose.g_2;
import com.dormevan.uicomponent.paywall.playful.PlayfulConfiguration;
import com.dormevan.uicomponent.paywall.playful.PlayfulTextStyles;

import kotlin.jvm.functions.a_2;
import kotlin.jvm.functions.o;
import kotlin.s;

public abstract class LottieAnimationComponent {
    public static final void LottieAnimation(int animationResId, Modifier modifier, boolean loop, boolean isPlaying,
            ContentScale contentScale, a_2 onAnimationEnd, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = composer.goto_(-1203609416);
        // Compose change/default bit flags
        int dirty;
        // Each of the six parameters owns a 3-bit slot in dirty (0xe for the first, 0x70 for the
        // second, and so on); a set defaults bit fills the slot with 6, a slot already set in
        // changed is kept, otherwise the composer check gives 4 or 2.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.new_(animationResId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.implements_(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.do_(loop) ? 256 : 128;
        }
        int isPlayingDefault = defaults & 8;
        if (isPlayingDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.do_(isPlaying) ? 2048 : 1024;
        }
        int contentScaleDefault = defaults & 0x10;
        ContentScale resolvedContentScale;
        if (contentScaleDefault != 0) {
            dirty |= 0x6000;
            resolvedContentScale = contentScale;
        } else if ((0xe000 & changed) == 0) {
            resolvedContentScale = contentScale;
            dirty |= composerImpl.implements_(contentScale) ? 16384 : 8192;
        } else {
            resolvedContentScale = contentScale;
        }
        int onAnimationEndDefault = defaults & 0x20;
        a_2 resolvedOnAnimationEnd;
        if (onAnimationEndDefault != 0) {
            dirty |= 0x30000;
            resolvedOnAnimationEnd = onAnimationEnd;
        } else if ((0x70000 & changed) == 0) {
            resolvedOnAnimationEnd = onAnimationEnd;
            dirty |= composerImpl.default_(onAnimationEnd) ? 131072 : 65536;
        } else {
            resolvedOnAnimationEnd = onAnimationEnd;
        }
        // Mask 0x5b6db keeps bit 0 plus each slot's lowest and top bit, and 74898 needs every
        // lowest bit set and every top bit clear, so a slot holding 2 or 6 passes while a 4 in any
        // slot, such as 32 for modifier, forces the full run.
        if ((0x5b6db & dirty) == 74898 && composerImpl.this_()) {
            composerImpl.continue_();
        } else {
            int singleIteration = 1;
            // Defaults are resolved only on the full path: isPlaying becomes true, contentScale
            // becomes ContentScale.Companion.if_, and onAnimationEnd becomes null.
            if (isPlayingDefault != 0) {
                isPlaying = true;
            }
            if (contentScaleDefault != 0) {
                resolvedContentScale = ContentScale.Companion.if_;
            }
            resolvedOnAnimationEnd = onAnimationEndDefault != 0 ? null : resolvedOnAnimationEnd;
            String assetsFolder = ((PlayfulConfiguration) composerImpl.instanceof_(PlayfulTextStyles.localConfiguration)).variant.getAssetsFolder$playful_release();
            g_2 composition = com.airbnb.lottie.compose.a_2.new_(new com.airbnb.lottie.compose.h_2(animationResId), assetsFolder, composerImpl);
            // Looping requests Integer.MAX_VALUE iterations, otherwise exactly 1.
            com.airbnb.lottie.compose.b animationState = com.airbnb.lottie.compose.a_2.if_((com.airbnb.lottie.i_2) composition.getValue(), isPlaying,
                    loop ? Integer.MAX_VALUE : singleIteration, composerImpl);
            com.airbnb.lottie.i_2 lottieComposition = (com.airbnb.lottie.i_2) composition.getValue();
            composerImpl.static_(1157296644);
            boolean animationStateChanged = composerImpl.implements_(animationState);
            Object progressProvider = composerImpl.switch_();
            Composer$Companion$Empty$1 empty = Composer.Companion.do_;
            // The provider wrapping animationState is rebuilt and stored via throw_ only when
            // implements_ returns true or the remembered slot still holds the empty marker;
            // otherwise the instance stored on an earlier run is reused.
            if (animationStateChanged || progressProvider == empty) {
                progressProvider = new LottieAnimationKt$LottieAnimation$1$1(animationState);
                composerImpl.throw_(progressProvider);
            }
            composerImpl.i(false);
            // The flag expressions relocate slots: dirty << 3 & 0x380 moves the modifier slot, so
            // 32 becomes 256, and dirty >> 12 & 0xe moves the contentScale slot, so 16384 becomes
            // 4.
            f.do_(lottieComposition, (a_2) progressProvider, modifier, false, false, false, null, false, null, resolvedContentScale, false,
                    null, null, composerImpl, dirty << 3 & 0x380 | 8, dirty >> 12 & 0xe, 15352);
            // A non-looping animation reports its end once its duration has passed.
            if (isPlaying && !loop && resolvedOnAnimationEnd != null) {
                com.airbnb.lottie.i_2 currentComposition = (com.airbnb.lottie.i_2) composition.getValue();
                Number duration;
                if (currentComposition != null) {
                    duration = currentComposition.if_();
                } else {
                    duration = null;
                }
                // A composition that has no value yet yields no duration, so no end effect is set
                // up on this run.
                if (duration != null) {
                    float durationValue = duration.floatValue();
                    s unit = s.do_;
                    Float boxedDuration = durationValue;
                    composerImpl.static_(511388516);
                    // The non-short-circuit | runs both implements_ calls on every pass; the
                    // effect is recreated when either the duration or the callback check returns
                    // true.
                    boolean keysChanged = composerImpl.implements_(boxedDuration) | composerImpl.implements_(resolvedOnAnimationEnd);
                    Object effect = composerImpl.switch_();
                    if (keysChanged || effect == empty) {
                        effect = new LottieAnimationKt$LottieAnimation$2$1$1(durationValue, resolvedOnAnimationEnd, null);
                        composerImpl.throw_(effect);
                    }
                    composerImpl.i(false);
                    EffectsKt.new_(unit, (o) effect, composerImpl);
                }
            }
        }
        RecomposeScopeImpl scopeUpdateScope = composerImpl.m();
        if (scopeUpdateScope != null) {
            // The scope lambda keeps the caller's original changed and defaults masks, while
            // contentScale and onAnimationEnd are the resolved values.
            scopeUpdateScope.new_ = new LottieAnimationKt$LottieAnimation$3(animationResId, modifier, loop, isPlaying, resolvedContentScale,
                    resolvedOnAnimationEnd, changed, defaults);
        }
    }
}
