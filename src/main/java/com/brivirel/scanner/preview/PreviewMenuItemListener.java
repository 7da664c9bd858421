/*
 * Serves as the bottom navigation listener for the preview fragment and as an RxJava Consumer that
 * forwards each value to a Kotlin function. The target must match whichever interface is used, or
 * the cast fails.
 */
package com.brivirel.scanner.preview;

import android.content.Context;
import android.view.MenuItem;

import androidx.navigation.ActionOnlyNavDirections;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;
import com.google.android.material.navigation.NavigationBarView;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class PreviewMenuItemListener implements
        NavigationBarView.OnItemSelectedListener,
        Consumer {
  // either the DocumentPreviewFragment or a Function1 callback
  public final Object target;

  public PreviewMenuItemListener(Object target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) {
    ((Function1) target).invoke(value);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    DocumentPreviewFragment fragment = (DocumentPreviewFragment) this.target;
    // Item ids other than these three fall through and do nothing.
    switch (item.getItemId()) {
      case R.id.menuShare:
        fragment.getViewModel().onShareClicked();
        break;
      case R.id.menuEdit:
        fragment.getViewModel().onRequestMode(DocPreviewState.EDIT);
        break;
      case R.id.menuMore:
        // onMoreMenuClicked always runs, but the dialog opens only when the context is a
        // NavigatorActivity.
        fragment.onMoreMenuClicked();
        Context context = fragment.getContext();
        NavigatorActivity activity = context instanceof NavigatorActivity ? (NavigatorActivity) context : null;
        if (activity != null) {
          activity.navigateSafely(new ActionOnlyNavDirections(R.id.action_documentMoreDialogFragment));
        }
        break;
    }
    // Returning false tells NavigationBarView not to show the item as selected, so each tap acts
    // as a one-off command.
    return false;
  }
}
