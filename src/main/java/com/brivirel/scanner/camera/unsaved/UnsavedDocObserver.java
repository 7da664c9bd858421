/*
 * Reacts to observed values for the unsaved-document dialog by index: observer 0 takes a String
 * name and opens the create-name dialog for a camera document, while any other index takes a
 * Boolean and closes the dialog when it is true.
 */
package com.brivirel.scanner.camera.unsaved;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.CreateNameDialogDirections;
import com.brivirel.scanner.BaseNavHostActivity;
import com.brivirel.scanner.rename.RenameAction;
import com.brivirel.scanner.rename.RenameFileType;
import com.brivirel.scanner.rename.RenameSource;

public final class UnsavedDocObserver implements Observer {
	public final int observerIndex;
	public final UnsavedDocDialogFragment dialogFragment;

	public UnsavedDocObserver(UnsavedDocDialogFragment dialogFragment, int observerIndex) {
		this.observerIndex = observerIndex;
		this.dialogFragment = dialogFragment;
	}

	@Override
	public final void onChanged(Object value) {
		int index = this.observerIndex;
		UnsavedDocDialogFragment fragment = this.dialogFragment;
		switch(index) {
			case 0:
				if(value != null) {
					String name = (String)value;
					FragmentActivity activity = fragment.getActivity();
					BaseNavHostActivity navHost;
					// Navigation happens only when the hosting activity is a NavigatorActivity; in
					// any other case, including when getActivity() returns null, the name is
					// dropped without effect.
					if(activity instanceof NavigatorActivity) {
						navHost = (NavigatorActivity)activity;
					} else {
						navHost = null;
					}

					if(navHost != null) {
						navHost.navigateSafely(new CreateNameDialogDirections(RenameSource.Camera, RenameAction.Create, RenameFileType.Doc, name, false));
					}
				}

				return;
			default:
				// Null and false are both ignored; only a true value dismisses the dialog.
				if(value != null && (Boolean)value) {
					fragment.dismiss();
				}
		}
	}
}
