/*
 * Navigation action that carries an UnsavedAction, a CameraDirection and a DetectPagesTabMode to
 * the destination reached through action_unsavedDocDialog. getArguments writes each value into a
 * Bundle under its field name. It picks putParcelable or putSerializable from the field's declared
 * type. equals and hashCode compare all three values, so requests holding the same values are
 * interchangeable.
 */
package com.brivirel.scanner.camera;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.camera.unsaved.CameraDirection;
import com.brivirel.scanner.camera.unsaved.UnsavedAction;
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode;

import java.io.Serializable;

public final class ActionUnsavedDocDialog implements NavDirections {
    public final UnsavedAction unsavedAction;
    public final CameraDirection direction;
    public final DetectPagesTabMode switchTab;

    public ActionUnsavedDocDialog(UnsavedAction unsavedAction, CameraDirection direction, DetectPagesTabMode switchTab) {
        this.unsavedAction = unsavedAction;
        this.direction = direction;
        this.switchTab = switchTab;
    }

    @Override
    public int getActionId() {
        return R.id.action_unsavedDocDialog;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The check is made on the declared class, not on the value, so every call takes the same
        // branch. A null field is still stored under its key.
        if (Parcelable.class.isAssignableFrom(UnsavedAction.class)) {
            result.putParcelable("unsavedAction", (Parcelable) (Object) this.unsavedAction);
        } else {
            // Only unsavedAction fails this way. The other two keys are left out of the Bundle
            // when their type is neither Parcelable nor Serializable.
            if (!Serializable.class.isAssignableFrom(UnsavedAction.class)) {
                throw new UnsupportedOperationException(UnsavedAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            result.putSerializable("unsavedAction", (Serializable)this.unsavedAction);
        }

        if (Parcelable.class.isAssignableFrom(CameraDirection.class)) {
            result.putParcelable("direction", (Parcelable) (Object) this.direction);
        } else if (Serializable.class.isAssignableFrom(CameraDirection.class)) {
            result.putSerializable("direction", (Serializable)this.direction);
        }

        if (Parcelable.class.isAssignableFrom(DetectPagesTabMode.class)) {
            result.putParcelable("switchTab", (Parcelable) (Object) this.switchTab);
        } else if (Serializable.class.isAssignableFrom(DetectPagesTabMode.class)) {
            result.putSerializable("switchTab", (Serializable)this.switchTab);
        }

        return result;
    }

    @Override
    public String toString() {
        return "ActionUnsavedDocDialog(unsavedAction=" + this.unsavedAction + ", direction=" + this.direction + ", switchTab=" + this.switchTab + ")";
    }

    @Override
    public int hashCode() {
        // Combines the three hashes as (a * 31 + b) * 31 + c, so hashes 1, 2 and 3 give 1026. All
        // three fields must be non-null here.
        int result = this.unsavedAction.hashCode();
        result = result * 31 + this.direction.hashCode();
        result = result * 31 + this.switchTab.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActionUnsavedDocDialog) {
                ActionUnsavedDocDialog dialog = (ActionUnsavedDocDialog)other;
                // Fields are compared with !=, that is by reference identity, not with equals.
                if (this.unsavedAction != dialog.unsavedAction) {
                    return false;
                }

                if (this.direction != dialog.direction) {
                    return false;
                }

                if (this.switchTab != dialog.switchTab) {
                    return false;
                }

            } else {
                return false;
            }
        }

        return true;
    }
}
