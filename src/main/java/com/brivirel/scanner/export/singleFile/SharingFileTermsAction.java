/*
 * Describes one navigation action, identified by action_sharingFileTermsDialogFragment, that
 * carries a single ShareMethodSource to its destination. The value is packed into a Bundle under
 * the "linkSource" key, and equality and hashing depend only on that value.
 */
package com.brivirel.scanner.export.singleFile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;
import com.brivirel.scanner.app.R;

import java.io.Serializable;

public final class SharingFileTermsAction implements NavDirections {
    public final ShareMethodSource linkSource;

    public SharingFileTermsAction(ShareMethodSource linkSource) {
        this.linkSource = linkSource;
    }

    @Override
    public final int getActionId() {
        return R.id.action_sharingFileTermsDialogFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // Parcelable is checked first and Serializable second. An enum is Serializable, so it goes
        // through putSerializable. The exception is thrown only when the type is neither
        // Parcelable nor Serializable.
        if (Parcelable.class.isAssignableFrom(ShareMethodSource.class)) {
            result.putParcelable("linkSource", (Parcelable) (Object) this.linkSource);
        } else {
            if (!Serializable.class.isAssignableFrom(ShareMethodSource.class)) {
                throw new UnsupportedOperationException(ShareMethodSource.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }

            result.putSerializable("linkSource", this.linkSource);
        }


        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SharingFileTermsAction)) return false;
        SharingFileTermsAction that = (SharingFileTermsAction) o;
        // The values are compared by reference, which matches value equality only when each value
        // is a single shared instance, as with enum constants.
        return linkSource == that.linkSource;
    }

    @Override
    public final int hashCode() {
        // A null linkSource makes this throw NullPointerException.
        return linkSource.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionSharingFileTermsDialogFragment" + "(linkSource=" + linkSource + ")";
    }
}
