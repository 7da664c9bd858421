/*
 * Holds the one integer navigation argument for the delete-page dialog. It is built either
 * directly or from a Bundle by fromBundle. Equality and hash depend only on position, so two
 * instances with the same page position compare equal.
 */
package com.brivirel.scanner.camera.preview;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class DeletePageDialogFragmentArgs implements NavArgs {

    public final int position;
    public DeletePageDialogFragmentArgs(int position) {
        this.position = position;
    }

    public static final DeletePageDialogFragmentArgs fromBundle(Bundle bundle) {
        int position;
        // When this check fails, the key is not read and position falls back to -1.
        if (androidx.datastore.preferences.protobuf.a_2.private_(DeletePageDialogFragmentArgs.class, bundle, "position")) {
            position = bundle.getInt("position");
        } else {
            // -1 lies outside the zero-based range of page indexes, so a receiver can tell that no
            // page was passed.
            position = -1;
        }
        return new DeletePageDialogFragmentArgs(position);
    }

    @Override
    public String toString() {
        return androidx.compose.foundation.text.a_2.while_(new StringBuilder(
                "DeletePageDialogFragmentArgs(position="), position, ")");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof DeletePageDialogFragmentArgs)) return false;
        DeletePageDialogFragmentArgs that = (DeletePageDialogFragmentArgs)object;
        return position == that.position;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(position);
    }
}
