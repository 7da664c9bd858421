/*
 * Shows the SpiderSense user recognizer screen. The outer function reads a Context from a
 * composition local and wraps it with spiderSense into a callback. The content function places
 * that callback inside a padded, full-size surface. Each function opens a group on the composer
 * with a fixed key. On close, when m() returns a scope, each stores an object holding its own
 * arguments in that scope's new_ field.
 */
package com.dormevan.secretmenu.spidersense;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dormevan.spidersense.SpiderSense;

import kotlin.jvm.functions.Function1;

public abstract class SpiderSenseUserRecognizerScreenKt {

    public static final void SpiderSenseUserRecognizerScreen(SpiderSense spiderSense, Composer composer, int i) {
        ComposerImpl startRestartGroup = composer.goto_(305801641);
        Context context = (Context) startRestartGroup.instanceof_(AndroidCompositionLocals_androidKt.if_);
        SpiderSenseUserRecognizerScreenContent(new SpiderSenseUserRecognizerScreenKt$SpiderSenseUserRecognizerScreen$1(context, spiderSense), startRestartGroup, 0);
        RecomposeScopeImpl endRestartGroup = startRestartGroup.m();
        if (endRestartGroup != null) {
            endRestartGroup.new_ = new SpiderSenseUserRecognizerScreenKt$SpiderSenseUserRecognizerScreen$2(spiderSense, i);
        }
    }

    public static final void SpiderSenseUserRecognizerScreenContent(Function1 function1, Composer composer, int i) {
        int orientation;
        ComposerImpl startRestartGroup = composer.goto_(-1973633626);
        // When the bits of i under mask 14 are empty, they are filled from default_(function1): 4
        // if it returns true, else 2. Otherwise i is used unchanged.
        if ((i & 14) == 0) {
            orientation = (startRestartGroup.default_(function1) ? 4 : 2) | i;
        } else {
            orientation = i;
        }
        // Example: i = 0 and default_ returning false gives 2, and 2 & 11 == 2, so when this_() is
        // true the body is skipped through continue_(). A value of 4 gives 4 & 11 == 0, so the
        // surface is always drawn.
        if ((orientation & 11) == 2 && startRestartGroup.this_()) {
            startRestartGroup.continue_();
        } else {
            SurfaceKt.do_(PaddingKt.case_(BackgroundKt.if_(SizeKt.for_, Color.try_, RectangleShapeKt.do_), 5), null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.if_(startRestartGroup, 1727459179, new SpiderSenseUserRecognizerScreenKt$SpiderSenseUserRecognizerScreenContent$1(orientation, function1)), startRestartGroup, 12582918, 126);
        }
        RecomposeScopeImpl endRestartGroup = startRestartGroup.m();
        if (endRestartGroup != null) {
            endRestartGroup.new_ = new SpiderSenseUserRecognizerScreenKt$SpiderSenseUserRecognizerScreenContent$2(i, function1);
        }
    }
}
