/*
 * Describes the navigation action to the sharing-file terms dialog, carrying one share method
 * source as its only argument. getArguments stores that value under "linkSource" as a Parcelable
 * if the type implements Parcelable, else as a Serializable, else throws. Equality and the hash
 * depend only on that value.
 */
package com.brivirel.scanner.export.singleFile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.export.common.ShareMethodSource;

import java.io.Serializable;

public final class SharingFileTermsDirections implements NavDirections {
    public final ShareMethodSource linkSource;

    public SharingFileTermsDirections(ShareMethodSource shareMethodSource) {
        this.linkSource = shareMethodSource;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is tried first; enums implement Serializable, so an enum type takes the
        // second branch.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(ShareMethodSource.class);
        ShareMethodSource shareMethodSource = this.linkSource;
        if (isAssignableFrom) {
            bundle.putParcelable("linkSource", (Parcelable) (Object) shareMethodSource);
        } else if (Serializable.class.isAssignableFrom(ShareMethodSource.class)) {
            bundle.putSerializable("linkSource", shareMethodSource);
        } else {
            throw new UnsupportedOperationException(ShareMethodSource.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_sharingFileTermsDialogFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharingFileTermsDirections)) {
            return false;
        }
        // Compares by reference (==), not by calling equals.
        if (this.linkSource == ((SharingFileTermsDirections) obj).linkSource) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when linkSource is null.
        return this.linkSource.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionSharingFileTermsDialogFragment(linkSource=" + this.linkSource + ")";
    }
}
