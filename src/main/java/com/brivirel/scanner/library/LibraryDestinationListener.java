/*
 * Reacts to navigation changes for the library screen. Opening either disabled-item dialog sets
 * the fragment's pendingRefresh flag. The next destination change clears the flag instead of
 * acting, so coming back from such a dialog keeps the library mode as it was. A plain arrival at
 * the library resets the mode to DEFAULT unless it is already DEFAULT or SEARCH.
 */
package com.brivirel.scanner.library;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.brivirel.scanner.app.R;

public final class LibraryDestinationListener implements NavController.OnDestinationChangedListener {

    public final LibraryFragment fragment;

    public LibraryDestinationListener(LibraryFragment libraryFragment) {
        this.fragment = libraryFragment;
    }

    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        int id = destination.getId();
        LibraryFragment libraryFragment = this.fragment;
        if (id != R.id.disabledDocDialogFragment && id != R.id.disabledFolderDialogFragment) {
            if (id == R.id.libraryFragment && !libraryFragment.pendingRefresh) {
                // Returning to the library switches any mode other than search back to the default one.
                LibraryViewModel viewModel = libraryFragment.getLibraryViewModel();
                Library.Mode defaultMode = Library.Mode.DEFAULT;
                ModeChange modeChange = viewModel.getModeStateSource().getValue();
                Library.Mode currentMode;
                if (modeChange != null) {
                    currentMode = modeChange.to;
                } else {
                    currentMode = null;
                }
                if (currentMode == null) {
                    // A missing mode value, or one whose target mode is null, aborts with an
                    // exception instead of being treated as DEFAULT.
                    throw new IllegalArgumentException("Required value was null.");
                }
                if (currentMode != defaultMode && currentMode != Library.Mode.SEARCH) {
                    // The new change records the mode being left as from and DEFAULT as to.
                    viewModel.getModeStateSource().setValue(new ModeChange(currentMode, defaultMode));
                }
                return;
            } else {
                // Reached for any other destination, or for the library while the flag is set, and
                // in both cases the flag is used up.
                libraryFragment.pendingRefresh = false;
                return;
            }
        }
        libraryFragment.pendingRefresh = true;
    }
}
