/*
 * Reports one permission's state as a "Foreground Session" event, with a single data entry whose
 * key names the permission and whose value is Yes or No.
 */
package com.brivirel.android.event.permission;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callbacks.ConsentUtils;

import com.brivirel.bigfoot.model.events.AppEvent;

public final class PermissionStateEvent extends AppEvent {

    @NonNull
    public final Pair<String, String> keyValue;

    public PermissionStateEvent(@Nullable String permissionName, boolean permissionGranted) {
        super("Foreground Session");
        // The same pair put into data stays readable on the event after construction.
        keyValue = new Pair<>(
                ConsentUtils.appendString("Permission ", permissionName),
                permissionGranted ? "Yes" : "No");
        data.putString(keyValue.first, keyValue.second);
    }
}
