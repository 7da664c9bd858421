package com.brivirel.scanner.camera.preview;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import com.brivirel.scanner.camera.UnsavedDocAlertDialogFragment;
import com.brivirel.scanner.editor.ResizingPageDialogFragment;
import com.brivirel.scanner.library.StorageReadPermissionRationaleDialogFragment;
import com.brivirel.scanner.library.TurnOfAssistantDialogFragment;
//GAP import com.brivirel.scanner.ocr.dialog.SelectPageForRecognizeDialogFragment;
import com.brivirel.scanner.preview.DocumentPreviewViewModel;
import com.brivirel.scanner.settings.AppSettings;
//GAP import com.applovin.impl.mediation.debugger.b_2;
import com.dormevan.oracle.secretmenu.RedeemGiftCodeActivity;
//GAP import com.vungle.ads.internal.presenter.NativeAdPresenter;

import kotlin.reflect.KProperty;


/**
 * One listener class serves many dialogs. kind picks the action, and target must be of the type
 * that case casts to, or onClick throws ClassCastException.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    // Selects which dialog button action this listener performs on its target
    public final int kind;
    public final Object target;

    public DialogButtonListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                {
                    DeletePageDialogFragment fragment = (DeletePageDialogFragment) target;
                    int position = fragment.getNavArgs().position;
                    // fromBundle gives -1 when the "position" key is absent, so no page is dropped
                    // then. The dialog is dismissed either way.
                    if (position != -1) {
                        fragment.getPreviewViewModel().onDeletePage(position);
                    }
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    UnsavedDocAlertDialogFragment fragment = (UnsavedDocAlertDialogFragment) target;
                    // Here, and in cases 3 and 6, the dialog closes before the action runs. Cases
                    // 0 and 5 close it after their work.
                    dialog.dismiss();
                    fragment.getPreviewViewModel().discardPagesWithClearDoc();
                    return;
                }
            case 2:
                ((ResizingPageDialogFragment) target).setConfirmOnDismiss(false);
                dialog.dismiss();
                return;
            case 3:
                {
                    kotlin.jvm.functions.Function0<?> callback = (kotlin.jvm.functions.Function0<?>) target;
                    dialog.dismiss();
                    callback.invoke();
                    return;
                }
            case 4:
                /*GAP StorageReadPermissionRationaleDialogFragment.onSettingsClick((StorageReadPermissionRationaleDialogFragment) target,
                        dialog); GAP*/
                return;
            case 5:
                {
                    /*GAP AppSettings settings = (AppSettings) ((TurnOfAssistantDialogFragment) target).settings.getValue();
                    KProperty property = AppSettings.delegatedProperties[17];
                    // The assistant flag is written before the dialog closes. The property passed
                    // must be the one paired with assistantEnabledDelegate.
                    settings.assistantEnabledDelegate.setValue(settings, property, Boolean.FALSE);
                    dialog.dismiss(); GAP*/
                    return;
                }
            case 6:
                {
                    /*GAP SelectPageForRecognizeDialogFragment fragment = (SelectPageForRecognizeDialogFragment) target;
                    dialog.dismiss();
                    ((DocumentPreviewViewModel) fragment.viewModel.getValue()).startRecognition(); GAP*/
                    return;
                }
            case 7:
                //GAP b_2.do_((b_2) target, dialog, which);
                return;
            case 8:
                //GAP com.applovin.impl.privacy.a.c_2.do_((Uri) target, dialog, which);
                return;
            case 9:
                //GAP com.applovin.impl.sdk.b.b.case_((Runnable) target, dialog, which);
                return;
            case 10:
                {
                    // This case finishes the activity and never dismisses the dialog itself.
                    Activity activity = (RedeemGiftCodeActivity) target;
                    activity.finish();
                    return;
                }
            // Every kind outside 0 to 10 lands here, so target must then be a NativeAdPresenter.
            default:
                //GAP NativeAdPresenter.if_((NativeAdPresenter) target, dialog, which);
                return;
        }
    }
}
