/*
 * Navigation directions for the delete-page confirmation action, carrying one int position.
 * getArguments puts it under the "position" key, and equals, hashCode and toString depend only on
 * that value. For position 3, the bundle holds position=3, hashCode is 3 and toString gives
 * ActionDeletePageConfirm(position=3). Two instances with the same position therefore compare
 * equal.
 */
package com.brivirel.scanner.camera.preview;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;

public final class ActionDeletePageConfirmDirections implements NavDirections {
  public final int position;

  public ActionDeletePageConfirmDirections(int position) {
    this.position = position;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    __result.putInt("position", this.position);
    return __result;
  }

  @Override
  @IdRes
  public int getActionId() {
    return R.id.action_deletePageConfirm;
  }

  @SuppressWarnings("RestrictedApi")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionDeletePageConfirmDirections that = (ActionDeletePageConfirmDirections) object;
    if (position != that.position) {
        return false;
    }

    return true;
  }

  @Override
  @SuppressWarnings("RestrictedApi")
  public int hashCode() {
    return Integer.hashCode(position);
  }

  @Override
  public String toString() {
    return "ActionDeletePageConfirm("
        + "position=" + position
        + ")";
  }
}
