/*
 * Handles the preview adapter's add-page request. When the preview view model is idle and the
 * fragment sits in a NavigatorActivity, it hands the add-page dialog action id and that activity
 * to a_2.throw_.
 */
package com.brivirel.scanner.preview;

import android.content.Context;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.preview.adapter.PreviewAdapterListener;

public final class AddPageAdapterListener implements PreviewAdapterListener {

    public final DocumentPreviewFragment fragment;

    public AddPageAdapterListener(DocumentPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAddPageRequested() {
        DocumentPreviewFragment fragment = this.fragment;
        // Taps that arrive while the view model reports busy are ignored.
        if (!fragment.getViewModel().isBusy()) {
            Context context = fragment.getContext();
            NavigatorActivity navigatorActivity;
            // Any other host, or a null context once the fragment is detached, turns the request
            // into a no-op.
            if (context instanceof NavigatorActivity) {
                navigatorActivity = (NavigatorActivity) context;
            } else {
                navigatorActivity = null;
            }
            if (navigatorActivity != null) {
                androidx.privacysandbox.ads.adservices.adid.a_2.throw_(R.id.action_addPageDialogFragment,
                        navigatorActivity);
            }
        }
    }
}
