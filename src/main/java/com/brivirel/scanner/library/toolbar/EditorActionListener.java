/*
 * Editor-action listener whose kind decides how target is cast and what Done does: kind 0 calls a
 * toolbar controller's onAttached, any other kind hides an EditText's keyboard.
 */
package com.brivirel.scanner.library.toolbar;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
  public final int kind;
  public final Object target;

  public EditorActionListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;

  }
  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (kind) {
      case 0: {
        // target must match kind, or this cast throws ClassCastException.
        AbstractToolbarController abstractToolbarController = (AbstractToolbarController)target;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          abstractToolbarController.onAttached();
        }
      }
      // Returning false leaves the event unconsumed, so default editor handling still runs.
      return false;
      default: {
        EditText editText = (EditText)target;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          com.google.mlkit.vision.common.internal.c_2.hideKeyboard(editText);
          // Returning true consumes Done, so no further handling happens.
          return true;
        }
      }
      return false;
    }
  }
}
