/*
 * Routes a dialog button press to one of several dialogs or helpers, with kind choosing how target
 * is cast and what runs. The scanner cases confirm a page delete, an unsaved-document alert, the
 * resizing dialog, a library action, the storage permission rationale, turning the assistant off
 * and page selection for recognition. The remaining kinds either hand the dialog and button to
 * static handlers of other classes or finish the gift-code activity.
 */
package com.brivirel.scanner.camera.preview;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import com.brivirel.scanner.camera.unsaved.UnsavedDocAlertDialogFragment;
import com.brivirel.scanner.editor.ResizingPageDialogFragment;
import com.brivirel.scanner.library.LibraryFragment;
import com.brivirel.scanner.library.StorageReadPermissionRationaleDialogFragment;
import com.brivirel.scanner.library.TurnOfAssistantDialogFragment;
import com.brivirel.scanner.ocr.dialog.SelectPageForRecognizeDialogFragment;
import com.brivirel.scanner.preview.DocumentPreviewViewModel;
import com.brivirel.scanner.settings.AppSettings;
import com.brivirel.scanner.settings.SettingsDefaults;
import com.applovin.impl.mediation.debugger.b_2;
import com.dormevan.oracle.OracleService;
import com.dormevan.oracle.secretmenu.RedeemGiftCodeActivity;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.l0;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    // Selects which dialog this listener serves and how the target is interpreted.
    public final int kind;
    public final Object target;

    public DialogButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                DeletePageDialogFragment fragment = (DeletePageDialogFragment) target;
                int position = ((DeletePageDialogFragmentArgs) fragment.argsLazy.getValue()).position;
                // A position of -1 means no page, so the dialog is only dismissed. Otherwise a
                // CameraDocumentPreviewViewModel$dropPage$1 for that position is passed to s.x
                // together with l0.for_.
                if (position != -1) {
                    CameraDocumentPreviewViewModel viewModel = (CameraDocumentPreviewViewModel) fragment.previewViewModel.getValue();
                    kotlin.reflect.jvm.internal.impl.descriptors.s.x(viewModel, l0.for_, null,
                            new CameraDocumentPreviewViewModel$dropPage$1(viewModel, position, null), 2);
                }
                // Dismissal happens whether or not a page was dropped.
                dialog.dismiss();
                return;
            }
            case 1: {
                UnsavedDocAlertDialogFragment fragment = (UnsavedDocAlertDialogFragment) target;
                int i = UnsavedDocAlertDialogFragment.INIT_MARKER;
                // The dialog is dismissed before the view model is told, so
                // onUnsavedAlertConfirmed runs with the alert already closed.
                dialog.dismiss();
                CameraDocumentPreviewViewModel viewModel2 = (CameraDocumentPreviewViewModel) fragment.viewModelLazy.getValue();
                viewModel2.onUnsavedAlertConfirmed();
                return;
            }
            case 2: {
                ResizingPageDialogFragment fragment = (ResizingPageDialogFragment) target;
                // isResizing is cleared before dismissing, so the fragment's flag is already false
                // when the dialog goes away.
                fragment.isResizing = false;
                dialog.dismiss();
                return;
            }
            case 3: {
                Function0 action = (Function0) target;
                int i = LibraryFragment.INIT_MARKER;
                // The stored Function0 is run only after the dialog is dismissed.
                dialog.dismiss();
                action.invoke();
                return;
            }
            case 4: {
                StorageReadPermissionRationaleDialogFragment.onPositiveClick((StorageReadPermissionRationaleDialogFragment) target, dialog);
                return;
            }
            case 5: {
                AppSettings value = (AppSettings) (SettingsDefaults) ((TurnOfAssistantDialogFragment) target).settingsLazy.getValue();
                value.getClass();
                KProperty property = AppSettings.delegatedProperties[17];
                // Writes false through the assistantSetting delegate, using the matching KProperty
                // from AppSettings, so the setting is off before the dialog closes.
                value.assistantSetting.setValue(value, Boolean.FALSE, property);
                dialog.dismiss();
                return;
            }
            case 6: {
                SelectPageForRecognizeDialogFragment fragment = (SelectPageForRecognizeDialogFragment) target;
                int i = SelectPageForRecognizeDialogFragment.STABILITY_PARAMETERS;
                // Closes the picker, then tells the document preview view model that the page
                // choice is confirmed.
                dialog.dismiss();
                DocumentPreviewViewModel value2 = (DocumentPreviewViewModel) fragment.previewViewModel.getValue();
                value2.onSelectPageConfirmed();
                return;
            }
            case 7: {
                // Kinds 7 to 9 and the default pass the dialog and the button index on unchanged
                // to static handlers of other classes.
                b_2.do_((b_2) target, dialog, which);
                return;
            }
            case 8: {
                com.applovin.impl.privacy.a.c.do_((Uri) target, dialog, which);
                return;
            }
            case 9: {
                com.applovin.impl.sdk.b.b.case_((Runnable) target, dialog, which);
                return;
            }
            case 10: {
                Activity activity = (RedeemGiftCodeActivity) target;
                OracleService oracleService = RedeemGiftCodeActivity.oracleService;
                // Only finishes the activity; the dialog itself is not dismissed here.
                activity.finish();
                return;
            }
            default: {
                NativeAdPresenter.if_((NativeAdPresenter) target, dialog, which);
                return;
            }
        }
    }
}
