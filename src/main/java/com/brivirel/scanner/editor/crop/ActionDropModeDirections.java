/*
 * Carries one OverlayDropMode as the argument of the drop-mode navigation action, packing it into
 * a Bundle under the key "dropMode" when the action is navigated.
 */
package com.brivirel.scanner.editor.crop;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.editor.state.OverlayDropMode;

import java.io.Serializable;

public final class ActionDropModeDirections implements NavDirections {

    public final OverlayDropMode dropMode;

    public ActionDropModeDirections(OverlayDropMode dropMode) {
        this.dropMode = dropMode;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_dropMode;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The type check picks the Bundle method; if OverlayDropMode is neither Parcelable nor
        // Serializable, the Bundle comes back empty.
        if (Parcelable.class.isAssignableFrom(OverlayDropMode.class)) {
            bundle.putParcelable("dropMode", (Parcelable) (Object) this.dropMode);
        } else if (Serializable.class.isAssignableFrom(OverlayDropMode.class)) {
            bundle.putSerializable("dropMode", this.dropMode);
        }
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionDropModeDirections)) {
            return false;
        }
        // Compares modes by reference, so two directions are equal only when they hold the same
        // OverlayDropMode instance.
        return this.dropMode == ((ActionDropModeDirections) obj).dropMode;
    }

    public final int hashCode() {
        // Expects dropMode to be non-null, since hashing is delegated to it.
        return this.dropMode.hashCode();
    }

    public final String toString() {
        return "ActionDropMode(dropMode=" + this.dropMode + ")";
    }
}
