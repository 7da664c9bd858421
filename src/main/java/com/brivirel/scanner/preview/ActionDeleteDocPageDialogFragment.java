/*
 * Navigation directions that open the delete-page dialog for one page. The page index goes into
 * the argument bundle, where DeleteDocPageDialogFragmentArgs.fromBundle reads it back. Two
 * instances are equal exactly when their indexes match.
 */
package com.brivirel.scanner.preview;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;

public final class ActionDeleteDocPageDialogFragment implements NavDirections {

    public final int position;

    public ActionDeleteDocPageDialogFragment(int position) {
        this.position = position;
    }

    public int getActionId() {
        return R.id.action_deleteDocPageDialogFragment;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();

        // The key must match the one read by DeleteDocPageDialogFragmentArgs. A bundle without
        // this key is read there as -1, and no page is dropped for -1.
        bundle.putInt("position", this.position);

        return bundle;
    }

    public String toString() {
        return "ActionDeleteDocPageDialogFragment(position=" + this.position + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionDeleteDocPageDialogFragment)) {
            return false;
        }
        return this.position == ((ActionDeleteDocPageDialogFragment) obj).position;
    }

    public int hashCode() {
        return Integer.hashCode(this.position);
    }
}
