/*
 * Sets up the action panel of the document preview when its ViewStub inflates. The inflated view
 * is bound and the binding is stored on the fragment. Each of the eight action buttons then gets a
 * DocumentPreviewClickListener bound to that same fragment.
 */
package com.brivirel.scanner.preview;

import android.view.View;
import android.view.ViewStub;

import com.brivirel.scanner.databinding.PanelDocumentPreviewActionsBinding;

public final class ActionsInflateListener implements ViewStub.OnInflateListener {

    public final DocumentPreviewFragment fragment;

    public ActionsInflateListener(DocumentPreviewFragment documentPreviewFragment) {
        this.fragment = documentPreviewFragment;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        int stableVersion = DocumentPreviewFragment.DEFAULT_INDEX;

        PanelDocumentPreviewActionsBinding bind = PanelDocumentPreviewActionsBinding.bind(view);
        DocumentPreviewFragment fragment = this.fragment;
        // The binding is stored on the fragment so it can reach the panel's views after inflation.
        // The field is written even when bind yields null, and in that case no listeners are
        // attached.
        fragment.actionsPanelBinding = bind;
        if (bind != null) {
            // Each button passes its own integer to the listener, 19 through 26 in panel order,
            // along with the shared fragment.
            bind.firstActionButton.setOnClickListener(new DocumentPreviewClickListener(fragment, 19));
            bind.secondActionButton.setOnClickListener(new DocumentPreviewClickListener(fragment, 20));
            bind.thirdActionButton.setOnClickListener(new DocumentPreviewClickListener(fragment, 21));
            bind.fourthActionButton.setOnClickListener(new DocumentPreviewClickListener(fragment, 22));
            bind.fifthActionButton.setOnClickListener(new DocumentPreviewClickListener(fragment, 23));
            bind.sixthActionButton.setOnClickListener(new DocumentPreviewClickListener(fragment, 24));
            bind.seventhActionButton.setOnClickListener(new DocumentPreviewClickListener(fragment, 25));
            bind.eighthActionButton.setOnClickListener(new DocumentPreviewClickListener(fragment, 26));
        }
    }
}
