/*
 * Opens the add-page dialog when its page action fires. It does nothing while the view model
 * reports busy or when the fragment's context is not a NavigatorActivity.
 */
package com.brivirel.scanner.preview;

import android.content.Context;

import androidx.navigation.ActionOnlyNavDirections;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.preview.adapter.PageActionListener;

public final class PreviewAddPageListener implements PageActionListener {
  public final DocumentPreviewFragment fragment;

  public PreviewAddPageListener(DocumentPreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAction() {
    boolean isBusy = fragment.getViewModel().isBusy();
    if (!isBusy) {
      Context context = fragment.getContext();
      // A detached fragment has a null context, which also gives null here and skips navigation.
      NavigatorActivity na = context instanceof NavigatorActivity ? (NavigatorActivity) context : null;
      if (na != null) {
        na.navigateSafely(new ActionOnlyNavDirections(R.id.action_addPageDialogFragment));
      }
    }
  }
}
