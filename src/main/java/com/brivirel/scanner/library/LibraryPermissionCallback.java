/*
 * Receives the boolean result of a permission request for a LibraryFragment and continues the flow
 * chosen by kind: gallery scan, import, screenshot import or file scan. A granted result resumes
 * that flow on the fragment. A denied result calls onPermissionPermanentlyDenied only when no
 * rationale should be shown for the storage permission, and otherwise does nothing.
 */
package com.brivirel.scanner.library;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class LibraryPermissionCallback implements ActivityResultCallback {
    /**
     * Selects the branch in onActivityResult: 0 gallery scan, 1 import, 2 screenshot import, any
     * other value file scan.
     */
    public final int kind;
    public final LibraryFragment fragment;

    public LibraryPermissionCallback(LibraryFragment libraryFragment, int kind) {
        this.kind = kind;
        this.fragment = libraryFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        LibraryFragment libraryFragment = this.fragment;
        switch (kind) {
            case 0: {
                // The result is cast and unboxed, so it must be a non-null Boolean.
                boolean isGranted = (Boolean) obj;
                int requestCode = LibraryFragment.requestCode;
                if (isGranted) {
                    FragmentActivity activity = libraryFragment.getActivity();
                    // Without an attached activity, the grant is dropped and no scan starts.
                    if (activity != null) {
                        // The gallery scan uses the fragment's galleryLauncher with a
                        // LibraryFragment$scanDocumentsFromGallery$1 callback.
                        LibraryFragment$scanDocumentsFromGallery$1 onGalleryScan = new LibraryFragment$scanDocumentsFromGallery$1(libraryFragment);
                        libraryFragment.startScan(activity, libraryFragment.galleryLauncher, onGalleryScan);
                    }
                } else {
                    // Permission denied without a rationale to show: the user has to be sent elsewhere
                    if (!libraryFragment.shouldShowRequestPermissionRationale(LibraryFragment.getStoragePermission())) {
                        libraryFragment.onPermissionPermanentlyDenied();
                    }
                }
                return;
            }
            case 1: {
                boolean isGranted = (Boolean) obj;
                int requestCode = LibraryFragment.requestCode;
                if (isGranted) {
                    // The import resumes from the source stored in the fragment's import
                    // arguments.
                    libraryFragment.startImport(libraryFragment.getImportArguments().source);
                } else {
                    if (!libraryFragment.shouldShowRequestPermissionRationale(LibraryFragment.getStoragePermission())) {
                        libraryFragment.onPermissionPermanentlyDenied();
                    }
                }
                return;
            }
            case 2:
                if ((Boolean) obj) {
                    ArrayList pendingScreenshots = libraryFragment.pendingScreenshots;
                    // A copy of pendingScreenshots is passed, so later changes to the fragment's
                    // list do not reach this import call.
                    ArrayList screenshots = new ArrayList<>(pendingScreenshots);
                    libraryFragment.importScreenshots(libraryFragment.getImportArguments().source, screenshots);
                } else {
                    int requestCode = LibraryFragment.requestCode;
                    if (!libraryFragment.shouldShowRequestPermissionRationale(LibraryFragment.getStoragePermission())) {
                        libraryFragment.onPermissionPermanentlyDenied();
                    }
                }
                return;
            // Any kind other than 0, 1 or 2 ends up here and scans through the files launcher.
            default: {
                boolean isGranted = (Boolean) obj;
                int requestCode = LibraryFragment.requestCode;
                if (isGranted) {
                    FragmentActivity activity = libraryFragment.getActivity();
                    if (activity != null) {
                        LibraryFragment$scanDocumentsFromFiles$1 onFilesScan = new LibraryFragment$scanDocumentsFromFiles$1(libraryFragment);
                        libraryFragment.startScan(activity, libraryFragment.filesLauncher, onFilesScan);
                    }
                } else {
                    if (!libraryFragment.shouldShowRequestPermissionRationale(LibraryFragment.getStoragePermission())) {
                        libraryFragment.onPermissionPermanentlyDenied();
                    }
                }
                return;
            }
        }
    }
}
