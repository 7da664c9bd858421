/*
 * Lock-button handler for one document shown in the preview. An unsecured document starts password
 * creation through navigation. A secured one is sent to the CheckPasswordViewModel, which is asked
 * to unblock it.
 */
package com.brivirel.scanner.preview;

import android.content.Context;
import android.view.View;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.documents.entities.Document2;
import com.brivirel.scanner.password.CheckPasswordViewModel;
import com.brivirel.scanner.password.PasswordAction;

public final class DocumentLockClickListener implements View.OnClickListener {

    public final Document2 document;
    public final DocumentPreviewFragment fragment;

    public DocumentLockClickListener(Document2 document, DocumentPreviewFragment fragment) {
        this.document = document;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean secured = document.isSecured();
        DocumentPreviewFragment fragment = this.fragment;
        // For a secured document the request goes through the password check with the UNBLOCK
        // action, after the document is converted to its library form.
        if (!secured) {
            // The flag is set before navigation, and it stays set even when the host is not a
            // NavigatorActivity and nothing opens.
            fragment.getViewModel().passwordSetupRequested = true;
            Context context = fragment.getContext();
            NavigatorActivity navigatorActivity;
            if (context instanceof NavigatorActivity) {
                navigatorActivity = (NavigatorActivity) context;
            } else {
                navigatorActivity = null;
            }
            if (navigatorActivity != null) {
                // The create-password destination receives the path string of the document's path,
                // not the document object itself.
                String documentPath = document.getPath().getPath();
                navigatorActivity.navigateSafely(new ActionCreatePassword(documentPath));
            }
        } else {
            ((CheckPasswordViewModel) fragment.checkPasswordViewModel.getValue()).onRequestPasswordAction(
                    com.brivirel.scanner.documents.entities.lib.LibraryItemsKt.toDocumentLibrary(document), PasswordAction.UNBLOCK
            );
        }
    }
}
