/*
 * Navigation directions that open the delete-signature dialog for one signature id. The id goes
 * into the bundle under the same key DeleteSignatureDialogFragmentArgs.fromBundle reads. Equality
 * and hash code depend only on that id.
 */
package com.brivirel.scanner.preview;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;

public final class ActionDeleteSignatureDialogFragment implements NavDirections {

    public final long signId;

    public ActionDeleteSignatureDialogFragment(long signId) {
        this.signId = signId;
    }

    public int getActionId() {
        return R.id.action_deleteSignatureDialogFragment;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A bundle without this key is read back by DeleteSignatureDialogFragmentArgs as 0.
        bundle.putLong("signId", this.signId);
        return bundle;
    }


    public String toString() {
        return "ActionDeleteSignatureDialogFragment(signId=" + this.signId + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionDeleteSignatureDialogFragment)) {
            return false;
        }
        return this.signId == ((ActionDeleteSignatureDialogFragment) obj).signId;
    }

    public int hashCode() {
        return Long.hashCode(this.signId);
    }
}
