/*
 * Holds the one required navigation argument, linkSource, and rebuilds it from a Bundle, rejecting
 * a missing key, a type that can't be stored in a Bundle, or a null value. equals, hashCode and
 * toString all depend on that single field.
 */
package com.brivirel.scanner.privacy;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class SharingFileTermsDialogFragmentArgs implements NavArgs {

    public final ShareMethodSource linkSource;

    public SharingFileTermsDialogFragmentArgs(ShareMethodSource linkSource) {
        this.linkSource = linkSource;
    }

    @NotNull
    public static final SharingFileTermsDialogFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // The class loader must be set before reading, or the Bundle can't unmarshal a Parcelable
        // or Serializable of an app class.
        bundle.setClassLoader(SharingFileTermsDialogFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("linkSource")) {
            throw new IllegalArgumentException("Required argument \"linkSource\" is missing and does not have an android:defaultValue");
        }
        // Java enums are Serializable, so an enum type passes this check.
        if (!Parcelable.class.isAssignableFrom(ShareMethodSource.class) && !Serializable.class.isAssignableFrom(ShareMethodSource.class)) {
            throw new UnsupportedOperationException(ShareMethodSource.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // get returns an untyped value; a stored value of another type fails here with
        // ClassCastException.
        ShareMethodSource linkSource = (ShareMethodSource) bundle.get("linkSource");
        if (linkSource == null) {
            throw new IllegalArgumentException("Argument \"linkSource\" is marked as non-null but was passed a null value.");
        }
        return new SharingFileTermsDialogFragmentArgs(linkSource);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SharingFileTermsDialogFragmentArgs)) {
            return false;
        }
        SharingFileTermsDialogFragmentArgs that = (SharingFileTermsDialogFragmentArgs) other;
        // linkSource is compared by reference, so two args are equal only when they hold the same
        // instance, which is how enum constants compare.
        return this.linkSource == that.linkSource;
    }

    @Override
    public final int hashCode() {
        // linkSource is assumed non-null; fromBundle guarantees it, but a direct constructor call
        // with null would make this throw.
        return this.linkSource.hashCode();
    }

    @Override
    public final String toString() {
        return "SharingFileTermsDialogFragmentArgs(linkSource=" + this.linkSource + ")";
    }
}
