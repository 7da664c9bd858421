/*
 * Typed navigation arguments for the scan quality info dialog, holding one fromSettings flag.
 * fromBundle reads the "fromSettings" key that ActionScanQualityInfoDialog writes, and equals,
 * hashCode and toString depend on that flag alone.
 */
package com.brivirel.scanner.settings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;

public final class ScanQualityInfoDialogFragmentArgs implements NavArgs {

    public final boolean fromSettings;

    @NotNull
    public static final ScanQualityInfoDialogFragmentArgs fromBundle(@NotNull Bundle bundle) {
        boolean fromSettings = false;
        bundle.setClassLoader(ScanQualityInfoDialogFragmentArgs.class.getClassLoader());
        // A bundle without the key yields false: an empty Bundle gives fromSettings=false, while
        // arguments from ActionScanQualityInfoDialog give true.
        if (bundle.containsKey("fromSettings")) {
            fromSettings = bundle.getBoolean("fromSettings");
        }

        return new ScanQualityInfoDialogFragmentArgs(fromSettings);
    }

    @Override
    public final String toString() {
        return "ScanQualityInfoDialogFragmentArgs(fromSettings=" + this.fromSettings + ")";
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode returns 1231 for true and 1237 for false, matching equals, which
        // compares only this flag.
        return Boolean.hashCode(this.fromSettings);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ScanQualityInfoDialogFragmentArgs) {
                ScanQualityInfoDialogFragmentArgs other = (ScanQualityInfoDialogFragmentArgs)obj;
                return this.fromSettings == other.fromSettings;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public ScanQualityInfoDialogFragmentArgs(boolean fromSettings) {
        this.fromSettings = fromSettings;
    }

}
