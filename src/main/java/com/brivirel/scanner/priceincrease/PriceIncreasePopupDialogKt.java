/*
 * Compose UI for the price-increase popup. priceIncreasePopupContent draws a clipped Surface whose
 * body is the PriceIncreasePopupContent$1 lambda. reviewSubscriptionText shows a clickable line
 * built from a string resource in which braces mark the link. Both composables fold the caller's
 * flags into dirty, skip their body when the flags allow it, and store an object holding their
 * arguments in the current recompose scope.
 */
package com.brivirel.scanner.priceincrease;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.ClickableTextKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

import com.brivirel.scanner.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.a_2;
import kotlin.text.n_2;

public abstract class PriceIncreasePopupDialogKt {
    /**
     * Tag under which the link range is annotated; the value stored with it is an empty string, so
     * only the tag and the range carry meaning.
     */
    private static final String REVIEW_SUBSCRIPTION_ANNOTATION = "URL";

    public static final void priceIncreasePopupContent(Modifier modifier, final PopupContentState state, final a_2 onClose, final a_2 onReview, Composer composer, int i, int i2) {
        Modifier modifier2;
        int dirty;
        ComposerImpl composerImpl;
        ComposerImpl composerImpl2 = composer.goto_(-653119727);
        // Bit 0 of i2 means modifier was omitted: its group is set to 6 here, and modifier2
        // becomes Modifier.Companion.do_ only once the body actually runs.
        int i3 = i2 & 1;
        if (i3 != 0) {
            dirty = i | 6;
            modifier2 = modifier;
        } else if ((i & 14) == 0) {
            modifier2 = modifier;
            // With no caller flags for modifier (i & 14 is 0), its group becomes 4 when
            // composerImpl2.implements_(modifier) is true and 2 otherwise; the later parameters
            // repeat this in the groups masked by 112, 896 and 7168.
            dirty = i | (composerImpl2.implements_(modifier) ? 4 : 2);
        } else {
            modifier2 = modifier;
            dirty = i;
        }
        if ((i2 & 2) != 0) {
            dirty |= 48;
        } else if ((i & 112) == 0) {
            dirty |= composerImpl2.implements_(state) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            dirty |= 384;
        } else if ((i & 896) == 0) {
            dirty |= composerImpl2.default_(onClose) ? 256 : 128;
        }
        if ((i2 & 8) != 0) {
            dirty |= 3072;
        } else if ((i & 7168) == 0) {
            dirty |= composerImpl2.default_(onReview) ? 2048 : 1024;
        }
        // 5851 keeps bit 0 plus the lowest and highest bit of each 3-bit group, and 1170 is
        // 2+16+128+1024, so the body is skipped only when every group holds 2 or 6, bit 0 is clear
        // and this_() agrees. Example: if state's group is 32, it masks to 0 instead of 16, the
        // sum misses 1170, and the surface is drawn.
        if ((dirty & 5851) == 1170 && composerImpl2.this_()) {
            composerImpl2.continue_();
            composerImpl = composerImpl2;
        } else {
            if (i3 != 0) {
                modifier2 = Modifier.Companion.do_;
            }
            Modifier modifierClip = ClipKt.do_(modifier2, RoundedCornerShapeKt.if_(32.0f, 32.0f, 0.0f, 0.0f, 12));
            long j = MaterialTheme.do_(composerImpl2).final_;
            composerImpl = composerImpl2;
            SurfaceKt.do_(modifierClip, null, j, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.if_(composerImpl2, -1797051668, new PriceIncreasePopupDialogKt$PriceIncreasePopupContent$1(modifier2, onClose, state, onReview)), composerImpl2, 12582912, 122);
        }
        RecomposeScopeImpl scope = composerImpl.m();
        if (scope != null) {
            // The stored object gets the caller's raw i and i2, not dirty, so a rerun recomputes
            // the flags from scratch.
            scope.new_ = new PriceIncreasePopupDialogKt$PriceIncreasePopupContent$2(modifier2, state, onClose, onReview, i, i2);
        }
    }

    public static final void reviewSubscriptionText(Modifier modifier, final a_2 onReview, Composer composer, int i, int i2) {
        Modifier modifier2;
        int dirty;
        ComposerImpl composerImpl;
        ComposerImpl composerImpl2 = composer.goto_(-2074807109);
        int i3 = i2 & 1;
        if (i3 != 0) {
            dirty = i | 6;
            modifier2 = modifier;
        } else if ((i & 14) == 0) {
            modifier2 = modifier;
            dirty = i | (composerImpl2.implements_(modifier) ? 4 : 2);
        } else {
            modifier2 = modifier;
            dirty = i;
        }
        if ((i2 & 2) != 0) {
            dirty |= 48;
        } else if ((i & 112) == 0) {
            dirty |= composerImpl2.default_(onReview) ? 32 : 16;
        }
        // This is the same test for two parameters: 91 keeps bit 0 and bits of the modifier and
        // onReview groups, and 18 is 2+16.
        if ((dirty & 91) == 18 && composerImpl2.this_()) {
            composerImpl2.continue_();
            composerImpl = composerImpl2;
        } else {
            if (i3 != 0) {
                modifier2 = Modifier.Companion.do_;
            }
            TextStyle itextStyle = TextStyle.do_(0, 16777214, ((Color) composerImpl2.instanceof_(ContentColorKt.do_)).do_, 0L, 0L, 0L, null, MaterialTheme.if_(composerImpl2).class_, null, null, null, null);
            Modifier paddedModifier = PaddingKt.break_(modifier2.P(SizeKt.do_), 0.0f, 16, 0.0f, 0.0f, 13);
            composerImpl2.static_(1749775211);
            // The annotated string is rebuilt on every pass through the body; only the click
            // handler below is cached between passes.
            AnnotatedString annotatedString = getAnnotatedString(StringResources_androidKt.do_(R.string.price_increase_popup_review, composerImpl2));
            composerImpl2.i(false);
            composerImpl2.static_(1749774971);
            // the click handler is recreated when onReview has changed
            int i5 = (dirty & 112) == 32 ? 1 : 0;
            Object remembered = composerImpl2.switch_();
            // A group value of 16 or a defaulted 48 keeps the stored handler. A new one is built
            // and handed to throw_ only for 32, or when switch_ returns Composer.Companion.do_.
            if (i5 != 0 || remembered == Composer.Companion.do_) {
                remembered = new PriceIncreasePopupDialogKt$ReviewSubscriptionText$2$1(onReview);
                composerImpl2.throw_(remembered);
            }
            Function1 function1 = (Function1) remembered;
            composerImpl2.i(false);
            composerImpl = composerImpl2;
            ClickableTextKt.do_(annotatedString, paddedModifier, itextStyle, false, 0, 0, null, function1, composerImpl2, 0, 120);
        }
        RecomposeScopeImpl scope = composerImpl.m();
        if (scope != null) {
            scope.new_ = new PriceIncreasePopupDialogKt$ReviewSubscriptionText$3(modifier2, onReview, i, i2);
        }
    }

    /**
     * Builds the shown text without braces, then styles and annotates the range between them.
     * Positions are taken from str, which still holds both braces, while the span applies to the
     * stripped text; this is why the closing position is lowered by one to account for the removed
     * opening brace.
     */
    private static final AnnotatedString getAnnotatedString(String str) {
        AnnotatedString.Builder builder = new AnnotatedString.Builder();
        // the braces only mark the link span and are not shown
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            if (cCharAt != '{' && cCharAt != '}') {
                sb.append(cCharAt);
            }
        }
        String string = sb.toString();
        builder.do_.append(string);
        int start = n_2.n0(str, '{', 0, false, 6);
        int end = n_2.n0(str, '}', 0, false, 6) - 1;
        TextDecoration textDecoration = TextDecoration.for_;
        FontWeight fontWeight = FontWeight.interface_;
        // The SpanStyle (fontWeight and textDecoration) and the REVIEW_SUBSCRIPTION_ANNOTATION
        // annotation cover the same start..end range, so the styled words are exactly the
        // annotated ones.
        builder.if_(new SpanStyle(0L, 0L, fontWeight, null, null, null, null, 0L, null, null, null, 0L, textDecoration, null, 61435), start, end);
        builder.do_(start, end, REVIEW_SUBSCRIPTION_ANNOTATION, "");
        return builder.case_();
    }
}
