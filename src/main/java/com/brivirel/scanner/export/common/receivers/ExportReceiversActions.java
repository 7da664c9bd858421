package com.brivirel.scanner.export.common.receivers;

import androidx.lifecycle.LiveData;
import com.brivirel.scanner.export.common.ExportEmailTarget;


/**
 * Click handlers return nothing; their results reach the UI through the LiveData and
 * SingleLiveEvent getters. MutableLiveData returns also let callers post values.
 */
public interface ExportReceiversActions {
    // The receivers of the export dialog, as the export view model names them.
    void onEmailClick();
    void onQQClick();
    void onGoogleDriveClick();
    void print();
    void shareMore();
    void saveImages();
    void savePdf();
    void actionToShareToMySelf();
    void onWeChatClick();
    void requestToOpenEmailPicker();
    void saveEmail(ExportEmailTarget target);
    LiveData getEmailPicker();
    LiveData getProgress();
}
