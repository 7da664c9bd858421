/*
 * Click handler for the three options in the document "more" dialog. The action code given at
 * construction picks rename (0), protect (1) or delete (any other value). Every branch first pops
 * the dialog off the back stack. It then reads the current document state from the preview view
 * model and opens the follow-up step.
 */
package com.brivirel.scanner.preview;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.documents.entities.Document2;
import com.brivirel.scanner.rename.RenameAction;
import com.brivirel.scanner.rename.RenameFileType;
import com.brivirel.scanner.rename.RenameSource;

import kotlin.Lazy;

public final class DocumentMoreClickListener implements View.OnClickListener {

    public final int action;
    public final DocumentMoreDialogFragment fragment;

    public DocumentMoreClickListener(DocumentMoreDialogFragment documentMoreDialogFragment, int action) {
        this.action = action;
        this.fragment = documentMoreDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // This stays null unless the hosting activity is a NavigatorActivity. When it is null, the
        // rename and delete branches end without opening anything.
        NavigatorActivity navigatorActivity = null;
        int action = this.action;
        DocumentMoreDialogFragment fragment = this.fragment;
        // The dialog is a navigation destination: it leaves the back stack before the next screen
        // opens (a dismissed dialog would pop the screens opened above it).
        switch (action) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof NavigatorActivity) {
                    navigatorActivity = (NavigatorActivity) activity;
                }

                if (navigatorActivity != null) {
                    // The rename dialog is seeded with the document's current name, as the view
                    // model's name LiveData holds it.
                    Object value = ((DocumentPreviewViewModel) fragment.viewModel.getValue()).getDocumentNameLiveData().getValue();
                    if (value != null) {
                        String name = (String) value;
                        // The rename dialog is opened for a document (source Doc, file type Doc)
                        // with action Rename, the current name, and a final flag of false.
                        navigatorActivity.navigateSafely(
                                new ActionRenameDialogFragment(RenameSource.Doc, RenameAction.Rename,
                                        RenameFileType.Doc, name, false));
                        return;
                    }
                    // Reached only when the name LiveData has no value while a NavigatorActivity
                    // host exists.
                    throw new IllegalArgumentException("Required value was null.");
                }
                break;
            // Protect does not need a NavigatorActivity. It passes the current document to
            // onProtectDocRequest, or does nothing when the document LiveData is still empty.
            case 1:
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                Lazy viewModelLazy = fragment.viewModel;
                Document2 document = (Document2) ((DocumentPreviewViewModel) viewModelLazy.getValue()).getDocumentLive().getValue();
                if (document != null) {
                    DocumentPreviewViewModel previewViewModel = (DocumentPreviewViewModel) viewModelLazy.getValue();
                    previewViewModel.onProtectDocRequest(document);
                    return;
                }
                break;
            // Any action code other than 0 or 1 opens the delete-document confirmation, which
            // carries no arguments.
            default:
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                FragmentActivity hostActivity = fragment.getActivity();
                if (hostActivity instanceof NavigatorActivity) {
                    navigatorActivity = (NavigatorActivity) hostActivity;
                }

                if (navigatorActivity != null) {
                    navigatorActivity.navigateSafely(new androidx.navigation.ActionOnlyNavDirections(R.id.action_deleteDocDialogFragment));
                }

        }
    }

}
