/*
 * Declares what the export receivers screen needs from its view model. It exposes LiveData streams
 * for navigation, errors, files, sending state, receiver name, receivers and export permission. It
 * also has action methods for the screen's buttons, long press, receiver choice and granted
 * permissions.
 */
package com.brivirel.scanner.export.common.receivers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivirel.ktandroid.arch.SingleEventLiveData;
import com.brivirel.scanner.export.common.MyAccount;

public interface ReceiversViewModel {
    SingleEventLiveData getNavigator();
    MutableLiveData getErrorMessages();
    LiveData getFiles();
    MutableLiveData getSendingState();
    MutableLiveData getReceiverName();
    MutableLiveData getReceivers();
    MutableLiveData getExportAllowed();

    void selectExportFormat();
    void saveToGallery();
    void shareViaLink();
    void printDocument();
    void sendToCloud();
    void exportToDrive();
    void showMoreOptions();
    void showReceiverMenu();
    void selectReceiver(MyAccount receiver);
    void onStoragePermissionGranted();
    void onAccountsPermissionGranted();
}
