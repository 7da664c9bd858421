/*
 * Wraps content in a MaterialTheme built from the shared colorScheme. When darkTheme is left at
 * its default, it is filled from the night-mode bits of the current Configuration. Its arguments
 * are stored in the recompose scope for reruns.
 */
package com.brivirel.scanner.priceincrease;

import android.content.res.Configuration;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.o;

public abstract class ScanHeroThemeKt {

    /**
     * Built once at class load from a single packed color, and shared by every call.
     */
    public static final ColorScheme colorScheme = ColorSchemeKt.try_(ColorKt.for_(4279987383L), -2);

    public static final void scanHeroTheme(boolean darkTheme, o content, Composer composer, int i, int i2) {
        ComposerImpl composerImpl = composer.goto_(536856941);
        int dirty;
        if ((i2 & 2) != 0) {
            dirty = i | 48;
        } else if ((i & 112) == 0) {
            dirty = (composerImpl.default_(content) ? 32 : 16) | i;
        } else {
            dirty = i;
        }
        // 81 and 16 test only bit 0 and content's group, so darkTheme's flags play no part in the
        // skip decision.
        if ((dirty & 81) == 16 && composerImpl.this_()) {
            composerImpl.continue_();
        } else {
            composerImpl.F();
            if ((i & 1) != 0 && !composerImpl.q()) {
                composerImpl.continue_();
                if ((i2 & 1) != 0) {
                    dirty &= ~14;
                }
            } else if ((i2 & 1) != 0) {
                // default: follow the system night mode
                if ((((Configuration) composerImpl.instanceof_(AndroidCompositionLocals_androidKt.do_)).uiMode & 48) == 32) {
                    darkTheme = true;
                } else {
                    darkTheme = false;
                }
                // Clearing mask 14 drops darkTheme's caller flags, because its value was just
                // computed here.
                dirty &= ~14;
            }
            composerImpl.j();
            // Shifting left by 6 and masking with 7168 moves content's flags from bits 4-6 to bits
            // 10-12, the group of the fourth argument, where content is passed; the 6 fills the
            // first argument's group.
            MaterialThemeKt.do_(colorScheme, null, null, content, composerImpl, dirty << 6 & 7168 | 6, 6);
        }
        RecomposeScopeImpl scope = composerImpl.m();
        if (scope != null) {
            scope.new_ = new ScanHeroThemeKt$ScanHeroTheme$1(darkTheme, content, i, i2);
        }
    }
}
