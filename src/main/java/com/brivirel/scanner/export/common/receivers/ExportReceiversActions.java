package com.brivirel.scanner.export.common.receivers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivirel.ktandroid.arch.SingleLiveEvent;
import com.brivirel.scanner.export.common.ExportEmailTarget;

/**
 * Click handlers return nothing; their results reach the UI through the LiveData and
 * SingleLiveEvent getters. MutableLiveData returns also let callers post values.
 */
public interface ExportReceiversActions {
    void onGoogleDriveClick();

    MutableLiveData getAccounts();

    LiveData getProgressVisible();

    void onOtherAppsClick();

    void selectAccount(ExportEmailTarget account);

    void onShareLongClick();

    void onDropboxClick();

    void onSaveToGalleryClick();

    MutableLiveData selectedAccount();

    void onEmailClick();

    MutableLiveData singleSendClick();

    void onSendClick();

    void onStorageGranted();

    SingleLiveEvent getNavigator();

    MutableLiveData singleShareClick();

    void onPrintClick();

    MutableLiveData startSharing();

    void onSaveStorageGranted();
}
