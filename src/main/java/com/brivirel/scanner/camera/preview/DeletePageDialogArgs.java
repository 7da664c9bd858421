/*
 * Holds the page position handed to the delete-page dialog as a navigation argument, read from a
 * Bundle under the "position" key. Equality and hashing depend only on that int, so two instances
 * with the same position are equal and hash alike.
 */
package com.brivirel.scanner.camera.preview;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;

public final class DeletePageDialogArgs implements NavArgs {
    public final int position;

    public DeletePageDialogArgs(int position) {
        this.position = position;
    }

    @NotNull
    public static final DeletePageDialogArgs fromBundle(@NotNull Bundle bundle) {
        // A bundle without the key yields -1, which the dialog's delete action treats as no page
        // and skips deleting; a present value is taken as is, with no range check.
        int position = bundle.containsKey("position")
                ? bundle.getInt("position") : -1;
        return new DeletePageDialogArgs(position);
    }

    @NotNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DeletePageDialogFragmentArgs(position=");
        builder.append(this.position);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof DeletePageDialogArgs)) {
            result = false;
        } else {
            result = this.position == ((DeletePageDialogArgs) other).position;
        }

        return result;
    }
}
