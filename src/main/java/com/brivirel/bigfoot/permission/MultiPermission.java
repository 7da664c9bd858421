/*
 * Permission whose grant state is combined from several Android runtime permissions, each checked
 * with ContextCompat.checkSelfPermission. The mode decides whether one granted permission is
 * enough or all must be granted, and it also picks the label that toString prints.
 */
package com.brivirel.bigfoot.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

/**
 * Determines group/any kind of permissions
 */
public final class MultiPermission extends Permission {

  public final String[] mPermissions;
  /**
   * Mode values other than MODE_ANY (0) behave as MODE_ALL in both isGranted and toString.
   */
  public final int mMode;

  private static final int MODE_ANY = 0;
  private static final int MODE_ALL = 1;

  public MultiPermission(String name, String[] permissions, int mode) {
    super(name);
    mMode = mode;
    mPermissions = permissions;
  }

  @Override
  public boolean isGranted(Context context) {

    switch (mMode) {
      case MODE_ANY:
        {
          // Stops at the first granted permission; an empty array returns false.
          for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
              return true;
            }
          }
          return false;
        }
      case MODE_ALL:
      default:
        {
          // An empty permission list is not granted
          boolean granted = false;
          for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
              return false;
            }
            // Becomes true once any entry has passed. Two granted entries give true, and an empty
            // array leaves it false.
            granted = true;
          }
          return granted;
        }
    }
  }

  @Override
  public String toString() {

    switch (mMode) {
      case MODE_ANY:
        return "AnyPermission{" + "mName='" + getName() + '\'' + ", mPermissions=" + Arrays.toString(mPermissions) + '}';
      case MODE_ALL:
      default:
        return "RuntimePermission{" +
                "mName='" + getName() + '\'' +
                ", mPermissions=" + Arrays.toString(mPermissions) +
                '}';
    }
  }
}
