/*
 * Composable wrapping a Material 3 button in the playful styling: it builds a ten-slot dirty mask
 * and skips when nothing needs redrawing. Otherwise it resolves missing arguments, several from
 * the PlayfulConfiguration read through PlayfulTextStyles.localConfiguration. It then applies
 * minHeight to the modifier, colors the button from accentColor and the button configuration, and
 * passes text, line limits, style and dirty into the content lambda. The resolved values are also
 * what it registers on the recompose scope.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import com.dormevan.uicomponent.paywall.playful.ButtonConfiguration;
import com.dormevan.uicomponent.paywall.playful.PlayfulConfiguration;
import com.dormevan.uicomponent.paywall.playful.PlayfulTextStyles;

import kotlin.jvm.functions.a_2;

public abstract class PaywallButtonComponent {
    public static final void PaywallButton(a_2 clickHandler, String text, Modifier modifier, TextStyle textStyle, int minLines,
            int maxLines, float minHeight, Shape shape, PaddingValues paddingValues, boolean enabled, Composer composer,
            int changed, int defaults) {
        ComposerImpl composerImpl = composer.goto_(1934580118);
        // Compose change/default bit flags
        int dirty;
        // Slots follow parameter order, 3 bits each starting at 0xe; a defaulted parameter whose
        // default is a fixed value gets 6 in its slot.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.default_(clickHandler) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.implements_(text) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.implements_(modifier) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            // Parameters whose default comes from configuration (textStyle, minHeight, shape,
            // paddingValues) get the low code when defaulted rather than 6, and their slot is
            // cleared later once the default has been resolved.
            dirty |= (defaults & 8) == 0 && composerImpl.implements_(textStyle) ? 2048 : 1024;
        }
        int minLinesDefault = defaults & 0x10;
        if (minLinesDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.new_(minLines) ? 16384 : 8192;
        }
        int maxLinesDefault = defaults & 0x20;
        if (maxLinesDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composerImpl.new_(maxLines) ? 131072 : 65536;
        }
        if ((0x380000 & changed) == 0) {
            int minHeightBits;
            if ((defaults & 0x40) == 0 && composerImpl.if_(minHeight)) {
                minHeightBits = 1048576;
            } else {
                minHeightBits = 524288;
            }
            dirty |= minHeightBits;
        }
        Shape resolvedShape;
        if ((changed & 0x1c00000) == 0) {
            int shapeBits;
            if ((defaults & 0x80) == 0) {
                resolvedShape = shape;
                if (composerImpl.implements_(shape)) {
                    shapeBits = 8388608;
                } else {
                    shapeBits = 4194304;
                }
            } else {
                resolvedShape = shape;
                shapeBits = 4194304;
            }
            dirty |= shapeBits;
        } else {
            resolvedShape = shape;
        }
        if ((changed & 0xe000000) == 0) {
            dirty |= (defaults & 0x100) == 0 && composerImpl.implements_(paddingValues) ? 67108864 : 33554432;
        }
        int enabledDefault = defaults & 0x200;
        if (enabledDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composerImpl.do_(enabled) ? 536870912 : 268435456;
        }
        Modifier resolvedModifier;
        TextStyle resolvedTextStyle;
        PaddingValues resolvedPaddingValues;
        // Skip test over ten slots: 306783378 needs each slot's lowest bit set and its top masked
        // bit clear, so any slot holding its 4 code, for example 32 for text, prevents skipping.
        if ((dirty & 0x5b6db6db) == 306783378 && composerImpl.this_()) {
            composerImpl.continue_();
            resolvedModifier = modifier;
            resolvedTextStyle = textStyle;
            resolvedPaddingValues = paddingValues;
        } else {
            composerImpl.F();
            // When bit 0 of changed is set and q() returns false, the passed values are kept, but
            // the slots of configuration-defaulted parameters are still cleared, so dirty ends up
            // the same as in the other branch.
            if ((changed & 1) != 0 && !composerImpl.q()) {
                composerImpl.continue_();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    // 0xfe3fffff clears the shape slot (0x1c00000), and 0xf1ffffff further down
                    // clears the paddingValues slot (0xe000000).
                    dirty &= 0xfe3fffff;
                }
                resolvedTextStyle = textStyle;
                resolvedPaddingValues = paddingValues;
                dirty = (defaults & 0x100) != 0 ? dirty & 0xf1ffffff : dirty;
                resolvedModifier = modifier;
            } else {
                // Defaults here: Modifier.Companion.do_, the configured text style, minLines 1,
                // maxLines Integer.MAX_VALUE, the configured minHeight and shape,
                // ButtonDefaults.do_ padding, and enabled true.
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier.Companion.do_;
                } else {
                    resolvedModifier = modifier;
                }
                if ((defaults & 8) != 0) {
                    resolvedTextStyle = ((PlayfulConfiguration) composerImpl.instanceof_(PlayfulTextStyles.localConfiguration)).buttonConfiguration.textStyle;
                    dirty &= ~0x1c00;
                } else {
                    resolvedTextStyle = textStyle;
                }
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if ((defaults & 0x40) != 0) {
                    minHeight = ((PlayfulConfiguration) composerImpl.instanceof_(PlayfulTextStyles.localConfiguration)).buttonConfiguration.minHeight;
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    resolvedShape = ((PlayfulConfiguration) composerImpl.instanceof_(PlayfulTextStyles.localConfiguration)).buttonConfiguration.shape;
                    dirty &= 0xfe3fffff;
                }
                if ((defaults & 0x100) != 0) {
                    resolvedPaddingValues = ButtonDefaults.do_;
                    dirty &= 0xf1ffffff;
                } else {
                    resolvedPaddingValues = paddingValues;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
            }
            composerImpl.j();
            PlayfulConfiguration configuration = (PlayfulConfiguration) composerImpl.instanceof_(PlayfulTextStyles.localConfiguration);
            // minHeight reaches the button only through this modifier.
            Modifier modifier2 = SizeKt.case_(resolvedModifier, minHeight, 0.0F, 2);
            PaddingValuesImpl defaultPaddingValues = ButtonDefaults.do_;
            long accentColor = configuration.accentColor;
            ButtonConfiguration buttonConfiguration = configuration.buttonConfiguration;
            // accentColor fills the first and third color positions, with textColor and
            // disabledTextColor in the second and fourth. The flag word moves slots into the
            // button's order: dirty >> 21 & 0x380 shifts enabled so 536870912 becomes 256, dirty
            // >> 12 & 0x1c00 shifts shape, dirty >> 3 & 0x1c00000 shifts paddingValues, and the
            // clickHandler slot stays in 0xe.
            ButtonKt.do_(clickHandler, modifier2, enabled, resolvedShape,
                    ButtonDefaults.do_(accentColor, buttonConfiguration.textColor, accentColor, buttonConfiguration.disabledTextColor, composerImpl, 0),
                    null, null, resolvedPaddingValues, null,
                    ComposableLambdaKt.if_(composerImpl, 74174854, new PaywallButtonKt$PaywallButton$1(text, minLines, maxLines, resolvedTextStyle, dirty)),
                    composerImpl, 0x30030000 | dirty & 0xe | dirty >> 21 & 0x380 | dirty >> 12 & 0x1c00 | dirty >> 3 & 0x1c00000, 320);
        }
        RecomposeScopeImpl scopeUpdateScope = composerImpl.m();
        if (scopeUpdateScope != null) {
            // Stores the resolved modifier, style, shape and padding, so a rerun receives concrete
            // values together with the original changed and defaults masks.
            scopeUpdateScope.new_ = new PaywallButtonKt$PaywallButton$2(clickHandler, text, resolvedModifier, resolvedTextStyle, minLines,
                    maxLines, minHeight, resolvedShape, resolvedPaddingValues, enabled, changed, defaults);
        }
    }
}
