/*
 * Navigation directions for the drop-mode action. It carries an OverlayDropMode and writes it into
 * the argument Bundle under "dropMode". getArguments picks the Bundle put method from the runtime
 * type of OverlayDropMode, and equality compares the held value by identity.
 */
package com.brivirel.scanner.camera.preview;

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

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // Parcelable is tested before Serializable, so a type implementing both is stored as a
        // Parcelable. If it implements neither, the Bundle comes back with no entry.
        if (Parcelable.class.isAssignableFrom(OverlayDropMode.class)) {
            result.putParcelable("dropMode", (Parcelable) (Object) this.dropMode);
        } else if (Serializable.class.isAssignableFrom(OverlayDropMode.class)) {
            result.putSerializable("dropMode", this.dropMode);
        }
        return result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_dropMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionDropMode)) {
            return false;
        }
        ActionDropMode actionDropMode = (ActionDropMode) obj;
        // This is an identity comparison: two instances are equal only when they hold the very
        // same OverlayDropMode object.
        return dropMode == actionDropMode.dropMode;
    }

    @Override
    public final int hashCode() {
        return dropMode.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionDropMode(dropMode=" + dropMode + ")";
    }
}
