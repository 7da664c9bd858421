/*
 * Navigation action that carries one flag, fromSettings, to the destination reached through
 * action_scanQualityInfoDialog. getActionId gives the action id and getArguments packs the flag
 * into a Bundle. equals and hashCode depend only on the flag, so two instances with the same value
 * are interchangeable.
 */
package com.brivirel.scanner.camera;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;

public final class ActionScanQualityInfoDialog implements NavDirections {
    public final boolean fromSettings;

    public ActionScanQualityInfoDialog(boolean fromSettings) {
        this.fromSettings = fromSettings;
    }

    @Override
    public int getActionId() {
        return R.id.action_scanQualityInfoDialog;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The receiving side must read this exact key, "fromSettings", or it will not find the
        // flag.
        result.putBoolean("fromSettings", this.fromSettings);
        return result;
    }

    @Override
    public String toString() {
        return "ActionScanQualityInfoDialog(fromSettings=" + this.fromSettings + ")";
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.fromSettings);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActionScanQualityInfoDialog) {
                ActionScanQualityInfoDialog dialog = (ActionScanQualityInfoDialog)other;
                return this.fromSettings == dialog.fromSettings;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
