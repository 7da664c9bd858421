/*
 * Serves two roles through one Object field. As the preview's menu-item handler in for_, it casts
 * the target to DocumentPreviewFragment. As an RxJava Consumer, it casts the target to a Function1
 * and passes each item to it. An instance therefore works only in the role that matches its
 * target.
 */
package com.brivirel.scanner.preview;

import android.content.Context;
import android.view.MenuItem;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class PreviewMenuListener implements com.google.android.material.navigation.l_2, Consumer {

    /**
     * Either a DocumentPreviewFragment or a Function1, depending on which interface method is
     * called. The wrong kind throws ClassCastException.
     */
    public final Object target;

    public PreviewMenuListener(Object target) {
        this.target = target;
    }

    @Override
    public final boolean for_(MenuItem menuItem) {
        NavigatorActivity activity;
        int itemId = menuItem.getItemId();
        DocumentPreviewFragment fragment = (DocumentPreviewFragment) target;
        int defaultIndex = DocumentPreviewFragment.DEFAULT_INDEX;
        // The edit item switches the preview into EDIT mode. The more item passes the
        // document-more dialog action id and the host activity to a_2.throw_, but only when the
        // context is a NavigatorActivity. The share item passes the view model and a new
        // onShareClicked object to p_2.b. Any other item does nothing.
        if (itemId != R.id.menuEdit) {
            if (itemId != R.id.menuMore) {
                if (itemId == R.id.menuShare) {
                    DocumentPreviewViewModel viewModel = fragment.getViewModel();
                    com.google.android.exoplayer2.upstream.p_2.b(viewModel, null, null,
                            new DocumentPreviewViewModel$onShareClicked$1(viewModel, null), 3);
                }
            } else {
                fragment.getCurrentPageName();
                Context context = fragment.getContext();
                if (context instanceof NavigatorActivity) {
                    activity = (NavigatorActivity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    androidx.privacysandbox.ads.adservices.adid.a_2.throw_(R.id.action_documentMoreDialogFragment,
                            activity);
                }
            }
        } else {
            fragment.getViewModel().requestMode(DocPreviewState.EDIT);
        }
        // False is returned for every item, including the three it handles.
        return false;
    }

    /**
     * Each item emitted to the consumer is passed unchanged to the stored function.
     */
    @Override
    public void accept(Object obj) {
        ((Function1) target).invoke(obj);
    }
}
