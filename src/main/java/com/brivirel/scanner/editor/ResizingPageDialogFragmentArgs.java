/*
 * Navigation arguments for the page resizing dialog, holding one OverlayDropMode. fromBundle reads
 * it with a default of Rotating, and equality and hashing depend only on that mode.
 */
package com.brivirel.scanner.editor;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivirel.scanner.editor.state.OverlayDropMode;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class ResizingPageDialogFragmentArgs implements NavArgs {
    public final OverlayDropMode dropMode;

    public ResizingPageDialogFragmentArgs(OverlayDropMode dropMode) {
        this.dropMode = dropMode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Enum constants are singletons, so a reference comparison is enough.
        if (!(obj instanceof ResizingPageDialogFragmentArgs) || this.dropMode != ((ResizingPageDialogFragmentArgs) obj).dropMode) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Relies on dropMode being non-null, which fromBundle guarantees.
        return this.dropMode.hashCode();
    }

    public String toString() {
        return "ResizingPageDialogFragmentArgs(dropMode=" + this.dropMode + ')';
    }

    @NotNull
    public static final ResizingPageDialogFragmentArgs fromBundle(@NotNull Bundle bundle) {
        OverlayDropMode overlayDropMode;
        // The bundle needs this class loader to deserialize the enum value.
        bundle.setClassLoader(ResizingPageDialogFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("dropMode")) {
            // An absent key falls back to Rotating rather than failing.
            overlayDropMode = OverlayDropMode.Rotating;
        } else if (Parcelable.class.isAssignableFrom(OverlayDropMode.class) || Serializable.class.isAssignableFrom(OverlayDropMode.class)) {
            overlayDropMode = (OverlayDropMode) bundle.get("dropMode");
            // A key that is present but holds null is rejected instead of taking the default.
            if (overlayDropMode == null) {
                throw new IllegalArgumentException("Argument \"dropMode\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(OverlayDropMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return new ResizingPageDialogFragmentArgs(overlayDropMode);
    }
}
