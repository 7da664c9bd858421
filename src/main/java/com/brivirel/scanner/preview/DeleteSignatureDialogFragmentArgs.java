/*
 * Typed navigation arguments for the delete-signature dialog, holding one signature id. fromBundle
 * rebuilds them from the bundle that ActionDeleteSignatureDialogFragment writes.
 */
package com.brivirel.scanner.preview;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;

public final class DeleteSignatureDialogFragmentArgs implements NavArgs {

    public final long signId;

    public DeleteSignatureDialogFragmentArgs(long signId) {
        this.signId = signId;
    }

    @NotNull
    public static final DeleteSignatureDialogFragmentArgs fromBundle(@NotNull Bundle bundle) {
        long signId;
        // The class loader is set before reading, so any custom types in the bundle can be
        // unmarshalled.
        bundle.setClassLoader(DeleteSignatureDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("signId")) {
            signId = bundle.getLong("signId");
        } else {
            // A bundle without the key yields 0. DeleteConfirmListener passes that value to
            // dropSignatures unchecked.
            signId = 0;
        }
        return new DeleteSignatureDialogFragmentArgs(signId);
    }

    public String toString() {
        return "DeleteSignatureDialogFragmentArgs(signId=" + this.signId + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSignatureDialogFragmentArgs)) {
            return false;
        }
        return this.signId == ((DeleteSignatureDialogFragmentArgs) obj).signId;
    }

    public int hashCode() {
        return Long.hashCode(this.signId);
    }
}
