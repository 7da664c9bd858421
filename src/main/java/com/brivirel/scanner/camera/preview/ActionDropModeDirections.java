/*
 * Navigation directions for the drop-mode action, carrying one OverlayDropMode under the
 * "dropMode" key. equals compares the two dropMode references, and hashCode and toString are built
 * from the same value.
 */
package com.brivirel.scanner.camera.preview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.editor.state.OverlayDropMode;

import java.io.Serializable;

public final class ActionDropModeDirections implements NavDirections {
  public final OverlayDropMode dropMode;

  public ActionDropModeDirections(OverlayDropMode dropMode) {
    this.dropMode = dropMode;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The test is on the declared class, not the instance, so every call takes the same branch.
    // Parcelable wins if both types apply, and if neither applies the bundle is returned empty.
    if (Parcelable.class.isAssignableFrom(OverlayDropMode.class)) {
        __result.putParcelable("dropMode", (Parcelable) (Object) this.dropMode);
    } else if (Serializable.class.isAssignableFrom(OverlayDropMode.class)) {
        __result.putSerializable("dropMode", (Serializable) this.dropMode);
    }
    return __result;
  }

  @Override
  @IdRes
  public int getActionId() {
    return R.id.action_dropMode;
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
    ActionDropModeDirections that = (ActionDropModeDirections) object;
    if (dropMode != that.dropMode) {
        return false;
    }

    return true;
  }

  @Override
  @SuppressWarnings("RestrictedApi")
  public int hashCode() {
    // Throws NullPointerException when dropMode is null. equals accepts a null dropMode because it
    // compares references.
    return dropMode.hashCode();
  }

  @Override
  public String toString() {
    return "ActionDropMode("
        + "dropMode=" + dropMode
        + ")";
  }
}
