/*
 * Navigation action that opens the scan quality info dialog, carrying one fromSettings flag. The
 * no-arg constructor sets the flag to true, and getArguments writes it under the "fromSettings"
 * key that ScanQualityInfoDialogFragmentArgs.fromBundle reads back.
 */
package com.brivirel.scanner.settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;

public final class ActionScanQualityInfoDialog implements NavDirections {

    public final boolean fromSettings;

    @Override
    public final int getActionId() {
        return R.id.action_scanQualityInfoDialog;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so callers can change it without affecting this
        // action.
        Bundle result = new Bundle();
        result.putBoolean("fromSettings", this.fromSettings);
        return result;
    }

    @Override
    public final String toString() {
        return "ActionScanQualityInfoDialog(fromSettings=" + this.fromSettings + ")";
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.fromSettings);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once; any object of another type is unequal.
        if (this != obj) {
            if (obj instanceof ActionScanQualityInfoDialog) {
                ActionScanQualityInfoDialog other = (ActionScanQualityInfoDialog)obj;
                return this.fromSettings == other.fromSettings;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public ActionScanQualityInfoDialog() {
        this.fromSettings = true;
    }
}
