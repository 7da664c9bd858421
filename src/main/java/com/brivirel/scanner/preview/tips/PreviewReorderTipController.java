/*
 * Shows a page-reordering tip as a popup anchored to a given view and lets the user dismiss it.
 * The static showReorderTip hands the inherited showAnchored the layout, bottom gravity and an
 * offset function, and positionPopup then wires the tip's dismiss controls. The extra offset is
 * kept in a Kotlin Lazy, so it is resolved once, on first use.
 */
package com.brivirel.scanner.preview.tips;

import android.view.View;
import android.widget.PopupWindow;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.camera.tips.DismissClickListener;
import com.brivirel.scanner.tips.PopupTipsController;
import com.google.android.exoplayer2.drm.c0;
import com.pubmatic.sdk.common.network.p_2;

import kotlin.Lazy;
import kotlin.g_2;
import kotlin.jvm.functions.Function1;

import org.koin.core.component.KoinComponent;

public final class PreviewReorderTipController extends PopupTipsController implements KoinComponent {

    /**
     * Read through getValue() and cast to Number, so its initializer must yield a numeric value.
     */
    public final Lazy reorderTipBottomOffset = g_2.for_(PreviewPopupTipController$reorderTipBottomOffset$2.INSTANCE);

    public PreviewReorderTipController() {
        super(null, null);
    }

    /**
     * The bottom offset is the anchor's distance from the root's bottom plus reorderTipBottomOffset.
     */
    public static void showReorderTip(PreviewReorderTipController previewReorderTipController, View view) {
        // 80 is Gravity.BOTTOM
        previewReorderTipController.showAnchored(
                view,
                80,
                R.layout.reorder_pages_tip_layout,
                (Function1<View, Integer>) anchor -> anchor.getRootView().getMeasuredHeight() - anchor.getBottom()
                        + ((Number) previewReorderTipController.reorderTipBottomOffset.getValue()).intValue());
    }

    /**
     * Only attaches click listeners to the inflated tip and sets no position itself.
     */
    @Override
    public final void positionPopup(View contentView, PopupWindow anchoredPopup) {
        View findViewById = contentView.findViewById(R.id.gotItTextView);
        // Each control is optional in the layout: if an id is absent, findViewById returns null
        // and that control gets no listener.
        if (findViewById != null) {
            findViewById.setOnClickListener(new DismissClickListener(anchoredPopup, 4));
        }
        View findViewById2 = contentView.findViewById(R.id.closeView);
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new DismissClickListener(anchoredPopup, 5));
        }
    }

    @Override
    public final p_2 getAdParams() {
        return c0.public_();
    }
}
