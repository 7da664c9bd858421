/*
 * Turns a click in the save contact dialog into a view model request after dismissing the dialog,
 * using the integer action code fixed at construction.
 */
package com.brivirel.scanner.businessCard;

import android.view.View;

import androidx.annotation.NonNull;

public final class SaveContactClickListener implements View.OnClickListener {

  /**
   * 0 requests creating and saving a contact; every other value requests saving the contact to the
   * scanner.
   */
  public final int action;
  @NonNull public final SaveContactDialogFragment fragment;

  public SaveContactClickListener(@NonNull SaveContactDialogFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(@NonNull View v) {
    BusinessCardViewModel viewModel;
    switch (action) {
      case 0:
        fragment.dismiss();
        viewModel = fragment.getViewModel();
        viewModel.onRequestCreateAndSaveContact();
        break;
      default:
        fragment.dismiss();
        viewModel = fragment.getViewModel();
        viewModel.onRequestSaveContactToScanner();
        break;
    }
  }
}
