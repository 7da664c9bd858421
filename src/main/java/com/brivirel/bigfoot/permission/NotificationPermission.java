/*
 * Notification permission that reports its grant state from whether the app's notifications are
 * enabled, and counts as special only on older platform versions.
 */
package com.brivirel.bigfoot.permission;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Determines notifications permission
 */
public final class NotificationPermission extends Permission {

  // Notifications are a special permission up to Android 12L
  public final boolean supported;

  public NotificationPermission() {
    super("Notifications");
    // Evaluated once per instance from the running SDK level, so S_V2 and below give true.
    supported = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2;
  }

  @Override
  public boolean isSpecial() {
    return supported;
  }

  @Override
  public boolean isGranted(Context context) {
    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
    return notificationManagerCompat.areNotificationsEnabled();
  }
}
