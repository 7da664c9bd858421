/*
 * Opens a document from the preview screen when clicked. A locked document is not opened; instead
 * a password request with PasswordAction.UNBLOCK goes to the password view model. Otherwise the
 * preview view model is flagged with isDocUpdatePending, and navigation to the document's id is
 * asked of the hosting NavigatorActivity.
 */
package com.brivirel.scanner.preview;

import android.content.Context;
import android.view.View;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.documents.entities.DocumentEntity;
import com.brivirel.scanner.password.CheckPasswordViewModel;
import com.brivirel.scanner.password.PasswordAction;

public final class DocumentOpenClickListener implements View.OnClickListener {
    public final DocumentEntity documentEntity;
    public final DocumentPreviewFragment documentPreviewFragment;

    public DocumentOpenClickListener(DocumentEntity documentEntity, DocumentPreviewFragment documentPreviewFragment) {
        this.documentEntity = documentEntity;
        this.documentPreviewFragment = documentPreviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DocumentEntity documentEntity = this.documentEntity;
        DocumentPreviewFragment documentPreviewFragment = this.documentPreviewFragment;
        if (documentEntity.isLocked) {
            ((CheckPasswordViewModel) documentPreviewFragment.passwordViewModel.getValue())
                    .onRequestPasswordAction(com.google.android.exoplayer2.drm.c0.abstract_(documentEntity), PasswordAction.UNBLOCK);
            return;
        }
        // The flag is set even when the context turns out not to be a NavigatorActivity and no
        // navigation happens.
        documentPreviewFragment.getViewModel().isDocUpdatePending = true;
        Context context = documentPreviewFragment.getContext();
        NavigatorActivity navigatorActivity = context instanceof NavigatorActivity ? (NavigatorActivity) context : null;
        if (navigatorActivity != null) {
            navigatorActivity.navigateSafely(new OpenDocumentDirections(documentEntity.info.id));
        }
    }
}
