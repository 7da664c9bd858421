/*
 * Handles the Boolean result of a permission request from the library fragment, with variant
 * choosing what happens once access is granted. Every variant handles a denial the same way. When
 * the fragment reports that no rationale should be shown for the storage permission, it opens its
 * own storage rationale screen. Otherwise the denial does nothing. All work is delegated to the
 * fragment given at construction, which also supplies the launchers, the import target and the
 * pending URIs.
 */
package com.brivirel.scanner.library;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class ScanPermissionCallback implements ActivityResultCallback {
    public final int variant;
    public final LibraryFragment fragment;

    public ScanPermissionCallback(LibraryFragment libraryFragment, int i) {
        this.variant = i;
        this.fragment = libraryFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int i = this.variant;
        LibraryFragment libraryFragment = this.fragment;
        switch (i) {
            case 0: {
                Boolean isGranted = (Boolean) result;
                int placeholder = LibraryFragment.placeholderValue;
                // Unboxing expects a non-null result, and a null would throw NullPointerException.
                if (!isGranted.booleanValue()) {
                    if (!libraryFragment.shouldShowRequestPermissionRationale(LibraryFragment.getStoragePermission())) {
                        libraryFragment.openStoragePermissionRationale();
                    }
                } else {
                    // On a grant, the gallery scan goes through a further storage permission
                    // request on imagePermissionLauncher. If the fragment has no activity, nothing
                    // happens.
                    FragmentActivity activity = libraryFragment.getActivity();
                    if (activity != null) {
                        LibraryFragment$scanDocumentsFromGallery$1 callback = new LibraryFragment$scanDocumentsFromGallery$1(libraryFragment);
                        LibraryFragment.requestStoragePermission(libraryFragment, activity, libraryFragment.imagePermissionLauncher, callback);
                    }
                }
                break;
            }
            case 1: {
                Boolean isGranted = (Boolean) result;
                int placeholder = LibraryFragment.placeholderValue;
                if (!isGranted.booleanValue()) {
                    if (!libraryFragment.shouldShowRequestPermissionRationale(LibraryFragment.getStoragePermission())) {
                        libraryFragment.openStoragePermissionRationale();
                    }
                } else {
                    // A grant opens the screenshots dialog for the import view model's current
                    // import target.
                    libraryFragment.openScreenshotsDialog(libraryFragment.getImportViewModel().importTarget);
                }
                break;
            }
            case 2: {
                Boolean isGranted = (Boolean) result;
                int placeholder = LibraryFragment.placeholderValue;
                if (!isGranted.booleanValue()) {
                    if (!libraryFragment.shouldShowRequestPermissionRationale(LibraryFragment.getStoragePermission())) {
                        libraryFragment.openStoragePermissionRationale();
                    }
                } else {
                    // The pending URIs are copied into a new list before upload, so later changes
                    // to pendingUris do not affect this upload.
                    ArrayList arrayList = libraryFragment.pendingUris;
                    ArrayList uris = new ArrayList(arrayList);
                    libraryFragment.uploadUris(libraryFragment.getImportViewModel().importTarget, uris);
                }
                break;
            }
            default: {
                Boolean isGranted = (Boolean) result;
                int placeholder = LibraryFragment.placeholderValue;
                if (!isGranted.booleanValue()) {
                    if (!libraryFragment.shouldShowRequestPermissionRationale(LibraryFragment.getStoragePermission())) {
                        libraryFragment.openStoragePermissionRationale();
                    }
                } else {
                    // Works like variant 0, but the request goes through galleryPermissionLauncher
                    // with the file scan callback. A fragment without an activity again makes the
                    // grant do nothing.
                    FragmentActivity activity = libraryFragment.getActivity();
                    if (activity != null) {
                        LibraryFragment$scanDocumentsFromFiles$1 callback = new LibraryFragment$scanDocumentsFromFiles$1(libraryFragment);
                        LibraryFragment.requestStoragePermission(libraryFragment, activity, libraryFragment.galleryPermissionLauncher, callback);
                    }
                }
                break;
            }
        }
    }
}
