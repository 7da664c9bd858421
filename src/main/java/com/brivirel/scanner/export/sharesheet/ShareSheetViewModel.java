/*
 * Declares what a share sheet screen needs from its view model: activation, observable state and
 * items, one-shot events, and confirm and dismiss callbacks.
 */
package com.brivirel.scanner.export.sharesheet;

import androidx.lifecycle.LiveData;

import com.brivirel.ktandroid.arch.SingleEventLiveData;

public interface ShareSheetViewModel {
    void setActive(boolean active);

    SingleEventLiveData getEvents();

    LiveData getState();

    LiveData getItems();

    void onConfirm();

    void onDismiss();
}
