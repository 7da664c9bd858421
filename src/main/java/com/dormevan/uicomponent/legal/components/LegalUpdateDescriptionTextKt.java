/*
 * Composable that draws the sentence telling the user which legal documents changed, with tappable
 * "tos" and "pp" parts. It picks the string from the LegalDocumentUpdate subtype and formats the
 * terms-of-service date where the text needs one. It then builds one clickable segment for each
 * document the update covers, keeping the click wrappers remembered across recompositions. Text,
 * modifier and segments go to AnnotatedTextM3Kt.AnnotatedText. Any subtype other than the three
 * handled ones throws NoWhenBranchMatchedException.
 */
package com.dormevan.uicomponent.legal.components;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import com.dormevan.android.ui.AnnotatedTextSegment;
import com.dormevan.android.ui.ChildNode;
import com.dormevan.android.ui.m3.AnnotatedTextM3Kt;
import com.dormevan.ui.component.legal.LegalStrings;
import com.dormevan.uicomponent.legal.BothUpdates;
import com.dormevan.uicomponent.legal.LegalDocumentUpdate;
import com.dormevan.uicomponent.legal.PrivacyPolicyUpdate;
import com.dormevan.uicomponent.legal.TermsOfServiceUpdate;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.s;
import kotlin.jvm.functions.Function0;

public abstract class LegalUpdateDescriptionTextKt {
    public static final void LegalUpdateDescriptionText(Modifier modifier, LegalDocumentUpdate document,
            Function0 onTermsOfServiceClick, Function0 onPrivacyPolicyClick, Composer composer, int changed,
            int defaults) {
        ComposerImpl impl = composer.else_(1191562505);
        // A defaults value with bit 1 set means the caller left modifier unset. That slot is then
        // marked with 6, and the real default is filled in after the skip check.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier1 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier1 = modifier;
            // Each parameter owns three bits of dirty, at offsets 1, 4, 7 and 10. A changed
            // argument sets 4, 32, 256 or 2048, and an unchanged one sets 2, 16, 128 or 1024.
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier1 = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= impl.changed(document) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= impl.changedInstance(onTermsOfServiceClick) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= impl.changedInstance(onPrivacyPolicyClick) ? 2048 : 1024;
        }
        // Skips only when the composer allows it and every slot reads as unchanged: 2 + 16 + 128 +
        // 1024 = 1170. A defaulted slot such as 6 still gives 2 under the mask, because its extra
        // bit lies outside 0x16db.
        if ((dirty & 0x16db) == 1170 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier1 = Modifier.Companion.do_;
            }
            boolean isPrivacyPolicyUpdate = document instanceof PrivacyPolicyUpdate;
            String text;
            // Each branch opens a replaceable group with its own key, so the composer can tell the
            // branches apart when the document type changes.
            if (isPrivacyPolicyUpdate) {
                impl.startReplaceableGroup(1030625795);
                text = StringResources_androidKt.do_(LegalStrings.legal_screen_update_text_pp, impl);
                impl.g(false);
            } else if (document instanceof TermsOfServiceUpdate) {
                impl.startReplaceableGroup(1030625918);
                // The terms-of-service date is formatted as full month name, unpadded day and
                // four-digit year, and becomes the text's one format argument.
                Object[] formatArgs = {((TermsOfServiceUpdate) document).termsOfService.date
                        .format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))};
                text = StringResources_androidKt.if_(LegalStrings.legal_screen_update_text_tos, formatArgs, impl);
                impl.g(false);
            } else {
                if (!(document instanceof BothUpdates)) {
                    impl.startReplaceableGroup(1030624874);
                    impl.g(false);
                    throw new NoWhenBranchMatchedException();
                }
                impl.startReplaceableGroup(1030626218);
                BothUpdates bothUpdates = (BothUpdates) document;
                // First acceptance shows the intro text with no date. A later change to both
                // documents shows the combined text with the terms-of-service date.
                if (bothUpdates.isInitialAcceptance) {
                    impl.startReplaceableGroup(1030626269);
                    text = StringResources_androidKt.do_(LegalStrings.legal_screen_intro_text, impl);
                    impl.g(false);
                } else {
                    impl.startReplaceableGroup(1030626355);
                    Object[] formatArgs = {
                            bothUpdates.termsOfService.date.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))};
                    text = StringResources_androidKt.if_(LegalStrings.legal_screen_update_text_pp_tos, formatArgs,
                            impl);
                    impl.g(false);
                }
                impl.g(false);
            }
            AnnotatedTextSegment[] annotations = new AnnotatedTextSegment[2];
            impl.startReplaceableGroup(1157296644);
            boolean termsClickChanged = impl.changed(onTermsOfServiceClick);
            Object termsClick = impl.rememberedValue();
            Object empty = Composer.Companion.do_;
            // The wrapper is rebuilt only when the callback instance changed or nothing is stored
            // yet. Otherwise the segment keeps the same lambda across recompositions.
            if (termsClickChanged || termsClick == empty) {
                termsClick = new LegalUpdateDescriptionTextKt$LegalUpdateDescriptionText$annotations$1$1(
                        onTermsOfServiceClick);
                impl.updateRememberedValue(termsClick);
            }
            impl.g(false);
            Function0 onTermsClick = (Function0) termsClick;
            ChildNode tosNode = new ChildNode(true, false, true, false, onTermsClick, 122);
            AnnotatedTextSegment tosSegment = new AnnotatedTextSegment("tos", tosNode);
            boolean isTermsOfServiceUpdate = document instanceof TermsOfServiceUpdate;
            // Slot 0 holds the tos segment only for TermsOfServiceUpdate or BothUpdates, and slot
            // 1 holds the pp segment only for PrivacyPolicyUpdate or BothUpdates. For example, a
            // PrivacyPolicyUpdate gives null then ppSegment, so the document that did not change
            // gets no clickable part.
            annotations[0] = !isTermsOfServiceUpdate && !(document instanceof BothUpdates) ? null : tosSegment;
            impl.startReplaceableGroup(1157296644);
            boolean privacyClickChanged = impl.changed(onPrivacyPolicyClick);
            Object privacyClick = impl.rememberedValue();
            if (privacyClickChanged || privacyClick == empty) {
                privacyClick = new LegalUpdateDescriptionTextKt$LegalUpdateDescriptionText$annotations$3$1(
                        onPrivacyPolicyClick);
                impl.updateRememberedValue(privacyClick);
            }
            impl.g(false);
            Function0 onPrivacyClick = (Function0) privacyClick;
            ChildNode ppNode = new ChildNode(true, false, true, false, onPrivacyClick, 122);
            AnnotatedTextSegment ppSegment = new AnnotatedTextSegment("pp", ppNode);
            annotations[1] = isPrivacyPolicyUpdate || document instanceof BothUpdates ? ppSegment : null;
            ArrayList annotationList = s.L(annotations);
            // dirty << 3 & 0x70 moves the modifier's three bits from offset 1 to offset 4, which
            // is the slot for AnnotatedText's second parameter, the modifier.
            AnnotatedTextM3Kt.AnnotatedText(text, modifier1, 0L, null,
                    TextStyle.do_(3, 16744447, 0L, 0L, 0L, 0L, null, MaterialTheme.for_(impl).catch_, null, null, null,
                    null, null), annotationList, impl, dirty << 3 & 0x70, 12);
        }
        // The restart lambda keeps the resolved modifier1 and the original changed and defaults,
        // so a recomposition repeats the same argument handling.
        RecomposeScopeImpl scope = impl.k();
        if (scope != null) {
            scope.new_ = new LegalUpdateDescriptionTextKt$LegalUpdateDescriptionText$1(modifier1, document,
                    onTermsOfServiceClick, onPrivacyPolicyClick, changed, defaults);
        }
    }
}
