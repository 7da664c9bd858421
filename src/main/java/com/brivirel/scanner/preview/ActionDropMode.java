/*
 * Navigation directions for the drop-mode destination, carrying one OverlayDropMode value in the
 * argument bundle. Equality, hash code and text form are all based on that single value.
 */
package com.brivirel.scanner.preview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.editor.state.OverlayDropMode;

import java.io.Serializable;

public final class ActionDropMode implements NavDirections {

    public final OverlayDropMode dropMode;

    public ActionDropMode(OverlayDropMode dropMode) {
        this.dropMode = dropMode;
    }

    public int getActionId() {
        return R.id.action_DropMode;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The storage form is chosen by checking the class at run time. The value is stored as a
        // Parcelable if OverlayDropMode implements that interface, otherwise as a Serializable. If
        // it is neither, the bundle comes back with no dropMode entry at all.
        if (Parcelable.class.isAssignableFrom(OverlayDropMode.class)) {
            bundle.putParcelable("dropMode", (Parcelable) (Object) this.dropMode);
        } else if (Serializable.class.isAssignableFrom(OverlayDropMode.class)) {
            bundle.putSerializable("dropMode", this.dropMode);
        }

        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionDropMode)) {
            return false;
        }
        return this.dropMode == ((ActionDropMode) obj).dropMode;
    }

    public int hashCode() {
        return this.dropMode.hashCode();
    }

    public String toString() {
        return "ActionDropMode(dropMode=" + this.dropMode + ")";
    }
}
