/*
 * Navigation arguments for the unsaved-document dialog: fromBundle reads three values out of a
 * Bundle, requiring unsavedAction and falling back to defaults for the other two, and the result
 * is a value object compared, hashed and printed by all three fields.
 */
package com.brivirel.scanner.camera.unsaved;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class UnsavedDocDialogFragmentArgs implements NavArgs {
    public final CameraDirection direction;
    public final UnsavedAction unsavedAction;
    public final DetectPagesTabMode switchTab;

    public UnsavedDocDialogFragmentArgs(UnsavedAction unsavedAction, CameraDirection direction, DetectPagesTabMode switchTab) {
        this.unsavedAction = unsavedAction;
        this.direction = direction;
        this.switchTab = switchTab;
    }

    @NotNull
    public static UnsavedDocDialogFragmentArgs fromBundle(@NotNull Bundle bundle) {
        CameraDirection direction;
        DetectPagesTabMode mode;
        UnsavedAction unsavedAction;
        // The class loader is set before any get() so that stored Parcelable or Serializable
        // values of this app's types can be resolved when read.
        bundle.setClassLoader(UnsavedDocDialogFragmentArgs.class.getClassLoader());
        // unsavedAction has no default: a missing key throws IllegalArgumentException, and a key
        // present with a null value throws as well.
        if(bundle.containsKey("unsavedAction")) {
            // The check passes for any type implementing either interface (every Java enum is
            // Serializable); otherwise UnsupportedOperationException is thrown before anything is
            // read.
            if(Parcelable.class.isAssignableFrom(UnsavedAction.class) || Serializable.class.isAssignableFrom(UnsavedAction.class)) {
                unsavedAction = (UnsavedAction)bundle.get("unsavedAction");
                if(unsavedAction == null) {
                    throw new IllegalArgumentException("Argument \"unsavedAction\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(UnsavedAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"unsavedAction\" is missing and does not have an android:defaultValue");
        }

        if(bundle.containsKey("direction")) {
            if(Parcelable.class.isAssignableFrom(CameraDirection.class) || Serializable.class.isAssignableFrom(CameraDirection.class)) {
                direction = (CameraDirection)bundle.get("direction");
                if(direction == null) {
                    throw new IllegalArgumentException("Argument \"direction\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(CameraDirection.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent direction key falls back to CameraDirection.NONE, but a key present with a
            // null value still throws.
            direction = CameraDirection.NONE;
        }

        if(bundle.containsKey("switchTab")) {
            if(Parcelable.class.isAssignableFrom(DetectPagesTabMode.class) || Serializable.class.isAssignableFrom(DetectPagesTabMode.class)) {
                mode = (DetectPagesTabMode)bundle.get("switchTab");
                if(mode == null) {
                    throw new IllegalArgumentException("Argument \"switchTab\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(DetectPagesTabMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Likewise an absent switchTab key yields DetectPagesTabMode.Single; for example a
            // Bundle holding only unsavedAction gives (that action, NONE, Single).
            mode = DetectPagesTabMode.Single;
        }

        return new UnsavedDocDialogFragmentArgs(unsavedAction, direction, mode);
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof UnsavedDocDialogFragmentArgs)) {
            return false;
        } else {
            UnsavedDocDialogFragmentArgs other = (UnsavedDocDialogFragmentArgs)o;
            UnsavedAction otherAction = other.unsavedAction;
            // Fields are compared by reference with != rather than equals(), so two args are equal
            // only when each field holds the same instance.
            if(this.unsavedAction != otherAction) {
                return false;
            } else if(this.direction != other.direction) {
                return false;
            } else {
                return this.switchTab == other.switchTab;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the three field hashes with the 31-multiplier pattern in the same order equals
        // checks them; fromBundle never passes null fields, but a null field given to the
        // constructor would make this throw NullPointerException.
        return (this.unsavedAction.hashCode() * 31 + this.direction.hashCode()) * 31 + this.switchTab.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as UnsavedDocDialogFragmentArgs(unsavedAction=..., direction=NONE,
        // switchTab=Single), each field rendered by its toString().
        return (new StringBuilder("UnsavedDocDialogFragmentArgs(unsavedAction=")).append(this.unsavedAction).append(", direction=").append(this.direction).append(", switchTab=").append(this.switchTab).append(')').toString();
    }
}
