/*
 * Lazily opens the private bigfoot_permission_pref SharedPreferences on first access.
 */
package com.brivirel.bigfoot.permission;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PermissionSettings {

  public final Lazy<SharedPreferences> prefs;

  public PermissionSettings() {
    // Read when the constructor runs, so the lambda keeps that Application even if the field
    // changes later.
    Application application = PermissionManager.application;
    prefs =
        LazyKt.lazy(
            () -> application.getSharedPreferences("bigfoot_permission_pref", Context.MODE_PRIVATE));
  }
}
