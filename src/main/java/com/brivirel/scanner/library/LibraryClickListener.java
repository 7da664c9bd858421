/*
 * One click listener class serves many library screen controls; the actionId fixed at construction
 * chooses which LibraryFragment operation runs on each click. Branches cover several operations:
 * passing the options or import-options dialog id with the hosting NavigatorActivity to
 * a_2.public_, and running the close or menu actions. Others import from files, camera, photos or
 * screenshots, start a scan, or revert the list's item variant. The last hide the screenshot
 * suggestion and dismiss the assistant. Each branch checks for a missing binding, activity or view
 * before using it.
 */
package com.brivirel.scanner.library;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentActivity;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentLibraryBinding;
import com.brivirel.scanner.documents.itemVariant.ItemVariant;
import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptions;

public final class LibraryClickListener implements View.OnClickListener {

    public final LibraryFragment fragment;
    /**
     * Values 0 to 13 each have their own branch; any other value hides the suggestion and imports
     * screenshots with the suggestion source.
     */
    public final int actionId;


    public LibraryClickListener(final LibraryFragment fragment, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }


    @Override
    public void onClick(final View v) {
        Context context;
        MotionLayout motionLayout;
        int node;

        switch (actionId) {
            case 0:
                node = LibraryFragment.classInitMarker;
                context = fragment.getContext();
                NavigatorActivity navActivity = null;
                // The context is used only when it is a NavigatorActivity; when the fragment is
                // detached, getContext is null and the click does nothing.
                if (context instanceof NavigatorActivity) {
                    navActivity = (NavigatorActivity) context;
                }
                if (navActivity != null) {
                    androidx.datastore.preferences.protobuf.a_2.public_(
                            R.id.action_libraryOptionsDialog, navActivity
                    );
                }
                break;
            // Actions 1 and 2 behave the same: both call onCloseAction.
            case 1:
                node = LibraryFragment.classInitMarker;
                fragment.onCloseAction();
                break;
            case 2:
                node = LibraryFragment.classInitMarker;
                fragment.onCloseAction();
                break;
            case 3:
                node = LibraryFragment.classInitMarker;
                fragment.onMenuAction();
                break;
            case 4:
                node = LibraryFragment.classInitMarker;
                // The source is set first, so the shared view model already holds it when the file
                // request is made.
                fragment.getSharedViewModel().importSource = ImportSource.Library;
                FragmentActivity activity = fragment.getActivity();

                // getActivity returns null once the fragment is detached, and in that case the
                // file request is skipped.
                if (activity != null) {
                    LibraryFragment$scanDocumentsFromFiles$1 listener;
                    // The callback is bound to this fragment and sent with the fragment's own
                    // launcher.
                    listener = new LibraryFragment$scanDocumentsFromFiles$1(fragment);
                    fragment.requestFiles(activity, fragment.fileRequestLauncher, listener);
                }
                break;
            case 5:
                FragmentLibraryBinding binding = fragment.binding;
                // rootMotionLayout is read only when the binding exists; a null binding or layout
                // skips straight to the scan.
                if (binding != null && (motionLayout = binding.rootMotionLayout) != null) {
                    motionLayout.volatile_();
                }

                // The scan starts whether or not the MotionLayout call ran.
                fragment.onScanAction();
                break;
            case 6:
                // This is the same layout call as action 5, but followed by a screenshot import
                // tagged ScreenshotImportInFab rather than a scan.
                binding = fragment.binding;
                if (binding != null && (motionLayout = binding.rootMotionLayout) != null) {
                    motionLayout.volatile_();
                }

                fragment.importScreenshots(ImportSource.ScreenshotImportInFab);
                break;
            case 7:
                node = LibraryFragment.classInitMarker;
                // The camera and photo buttons share onImportOptionSelected and differ only in the
                // option and the source: Library versus LibraryPhotoButton.
                fragment.getSharedViewModel().onImportOptionSelected(LibraryImportOptions.CAMERA, ImportSource.Library);
                break;
            case 8:
                node = LibraryFragment.classInitMarker;
                fragment.getSharedViewModel().onImportOptionSelected(LibraryImportOptions.PHOTOS, ImportSource.LibraryPhotoButton);
                break;
            case 9:
                node = LibraryFragment.classInitMarker;
                // The variant is read and reverted here, so the update block receives the new
                // value rather than a toggle request.
                ItemVariant currentItemVariant = fragment.getLibraryViewModel().getItemVariant();
                LibraryViewModel libraryViewModel = fragment.getLibraryViewModel();
                ItemVariant newItemVariant = currentItemVariant.revert();
                kotlin.reflect.jvm.internal.impl.descriptors.s.x(libraryViewModel, null, null,
                        new LibraryViewModel$updateItemVariant$1(libraryViewModel, newItemVariant, null), 3);
                break;
            case 10:
                node = LibraryFragment.classInitMarker;
                // Action 10 starts a scan without the MotionLayout call that action 5 makes.
                fragment.onScanAction();
                break;
            case 11:
                node = LibraryFragment.classInitMarker;
                // Same pattern as action 0, but with the import-options dialog id.
                context = fragment.getContext();
                navActivity = null;
                if (context instanceof NavigatorActivity) {
                    navActivity = (NavigatorActivity) context;
                }
                if (navActivity != null) {
                    androidx.datastore.preferences.protobuf.a_2.public_(
                            R.id.action_libraryImportOptionsDialog, navActivity
                    );
                }
                break;
            case 12:
                node = LibraryFragment.classInitMarker;

                binding = fragment.binding;
                if (binding != null) {
                    View view = binding.screenshotSuggestionView;
                    if (view != null) {
                        // 8 is View.GONE, so the hidden suggestion takes no layout space.
                        view.setVisibility(8);
                    }
                }

                // The view is hidden at once, and the dismiss request block is then handed to s.x
                // with the assistant view model.
                ScreenshotAssistantViewModel viewModel = fragment.getScreenshotAssistantViewModel();
                kotlin.reflect.jvm.internal.impl.descriptors.s.x(viewModel, null, null,
                        new ScreenshotAssistantViewModel$onRequestDismissAssistant$1(viewModel, null), 3);
                break;
            // Action 13 repeats action 12 exactly.
            case 13:
                node = LibraryFragment.classInitMarker;

                binding = fragment.binding;
                if (binding != null) {
                    View view = binding.screenshotSuggestionView;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                }

                viewModel = fragment.getScreenshotAssistantViewModel();
                kotlin.reflect.jvm.internal.impl.descriptors.s.x(viewModel, null, null,
                        new ScreenshotAssistantViewModel$onRequestDismissAssistant$1(viewModel, null), 3);
                break;
            // Every unmatched id also hides the suggestion first, then imports screenshots tagged
            // ScreenshotImportSuggest.
            default:
                node = LibraryFragment.classInitMarker;

                binding = fragment.binding;
                if (binding != null) {
                    View view = binding.screenshotSuggestionView;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                }

                fragment.importScreenshots(ImportSource.ScreenshotImportSuggest);
                break;
        }
    }
}
