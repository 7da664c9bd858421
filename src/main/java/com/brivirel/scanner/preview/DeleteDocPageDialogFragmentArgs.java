/*
 * Typed navigation arguments for the delete-page dialog, holding the page index. fromBundle
 * rebuilds them from the bundle that ActionDeleteDocPageDialogFragment writes.
 */
package com.brivirel.scanner.preview;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;

public final class DeleteDocPageDialogFragmentArgs implements NavArgs {

    public final int position;

    public DeleteDocPageDialogFragmentArgs(int position) {
        this.position = position;
    }

    @NotNull
    public static final DeleteDocPageDialogFragmentArgs fromBundle(@NotNull Bundle bundle) {
        int position;
        // The class loader is set before reading, so any custom types in the bundle can be
        // unmarshalled.
        bundle.setClassLoader(DeleteDocPageDialogFragmentArgs.class.getClassLoader());

        if (bundle.containsKey("position")) {
            position = bundle.getInt("position");
        } else {
            // -1 marks that no page was given. DeleteConfirmListener checks for -1 and skips the
            // drop.
            position = -1;
        }

        return new DeleteDocPageDialogFragmentArgs(position);
    }

    public String toString() {
        return "DeleteDocPageDialogFragmentArgs(position=" + this.position + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteDocPageDialogFragmentArgs)) {
            return false;
        }
        return this.position == ((DeleteDocPageDialogFragmentArgs) obj).position;
    }

    public int hashCode() {
        return Integer.hashCode(this.position);
    }
}
