/*
 * Turns a click in the card actions dialog into one view model request, chosen by the integer
 * action code given at construction. Each instance is bound to one dialog fragment and one code,
 * so each button needs its own listener.
 */
package com.brivirel.scanner.businessCard;

import android.view.View;

import androidx.annotation.NonNull;

/** Defines clicks for {@link CardActionsDialogFragment}. */
public final class CardActionsClickListener implements View.OnClickListener {

  /**
   * Selects the request: 0 shares, 1 rescans the front, 2 renames, 3 scans or rescans the back,
   * and any other value, negatives included, deletes the card.
   */
  public final int action;
  @NonNull public final CardActionsDialogFragment fragment;

  public CardActionsClickListener(@NonNull CardActionsDialogFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(@NonNull View v) {
    BusinessCardViewModel viewModel;
    // Every branch dismisses the dialog first, then reads the fragment's view model and calls its
    // request method.
    switch (action) {
      case 0:
        fragment.dismiss();
        viewModel = fragment.getViewModel();
        viewModel.onRequestShareDoc();
        break;
      case 1:
        fragment.dismiss();
        viewModel = fragment.getViewModel();
        viewModel.onRequestReScanFrontal();
        break;
      case 2:
        fragment.dismiss();
        viewModel = fragment.getViewModel();
        viewModel.onRequestRenameDoc();
        break;
      case 3:
        fragment.dismiss();
        viewModel = fragment.getViewModel();
        viewModel.onRequestScanOrReScanBack();
        break;
      default:
        fragment.dismiss();
        viewModel = fragment.getViewModel();
        viewModel.deleteCard();
        break;
    }
  }
}
