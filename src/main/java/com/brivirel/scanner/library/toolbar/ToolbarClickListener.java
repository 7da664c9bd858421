/*
 * Toolbar click listener whose mode picks the action: 0 runs the controller's navigate-back
 * callback, any other mode returns the library state to Library.Mode.DEFAULT.
 */
package com.brivirel.scanner.library.toolbar;

import android.view.View;

import com.brivirel.scanner.library.LibraryViewModel;
import com.brivirel.scanner.library.Library;

public final class ToolbarClickListener implements View.OnClickListener {
  public final int mode;
  public final AbstractToolbarController controller;

  public ToolbarClickListener(AbstractToolbarController controller, int mode) {
    this.mode = mode;
    this.controller = controller;
  }

  @Override
  public final void onClick(View clicked) {
    switch (mode) {
      case 0: {
        controller.getOnNavigateBack().invoke();
      }
      break;
      // The library state must be a LibraryViewModel here, or the cast throws.
      default: {
        ((LibraryViewModel) controller.getLibraryState()).setMode(Library.Mode.DEFAULT);
      }
      break;
    }
  }
}
