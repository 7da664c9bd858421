/*
 * Handles key events for many dialog fragments through one listener class, with kind choosing how
 * target is cast and what happens. Most cases act only on the back key (key code 4) with action 1,
 * which is the key-up event, so the press is acted on once. The return value tells the dialog
 * whether the key was consumed: true stops the dialog's own handling, while false lets it go on.
 * Some cases dismiss the fragment, some report a ConsentRecord or action code first, and some hand
 * the back press to the fragment.
 */
package app.dispatch;

import app.banner.BannerEvents;
import app.banner.ui.BannerFragment;
import app.banner.ui.BottomSheetFragment;
import app.banner.ui.ConsentBottomSheet;
import app.banner.ui.ConsentDialogFragment;
import app.banner.ui.ConsentFragment;
import app.banner.ui.ConsentFragment2;
import app.banner.ui.ConsentPreferenceDialog;
import app.banner.ui.EventLogger;
import app.banner.ui.FilterDialogFragment;
import app.banner.ui.FilterHandler;
import app.banner.ui.FilterHost;
import app.banner.ui.PopupDialogFragment;
import app.banner.ui.VendorFilterFragment;
import app.callbacks.ConsentEncoder;
import app.consent.model.ConsentRecord;
import app.consent.model.UiEventListener;
import adapter.ConsentActionListener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.brivirel.scanner.export.singleFile.pageNumbering.placement.PlacePageNumberDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

/**
 * Back-key listener shared by several dialogs; {@code kind} selects which dialog it serves.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Chooses the case in onKey. Any value not listed there falls to the default case, which
     * expects a PlacePageNumberDialogFragment.
     */
    public final int kind;
    public final AppCompatDialogFragment target;

    public DialogKeyListener(AppCompatDialogFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        int kind = this.kind;
        boolean handled = false;
        AppCompatDialogFragment target = this.target;
        switch (kind) {
            case 0: {
                MainTvFragment fragment = (MainTvFragment) target;
                int defaultState = MainTvFragment.DEFAULT_STATE;
                fragment.getClass();
                // Only back key-up calls handleClose. The result is false, so the dialog still
                // applies its own back handling.
                if (keyCode == 4 && event.getAction() == 1) {
                    fragment.handleClose();
                }
                return false;
            }
            case 1: {
                BannerFragment bannerFragment = (BannerFragment) target;
                com.google.common.reflect.q_2 fragmentHelper = BannerFragment.fragmentHelper;
                if (keyCode == 4 && event.getAction() == 1) {
                    OTConfiguration otConfiguration = bannerFragment.otConfiguration;
                    // A null configuration is treated like a disabled back button: it goes to the
                    // else branch, which only reports the press.
                    if (otConfiguration != null && !otConfiguration.isBannerBackButtonDisabled()) {
                        // The dismiss-UI setting takes priority over close-banner. If neither is
                        // set, false is returned without saving, leaving the key to the dialog.
                        if (bannerFragment.otConfiguration.isBannerBackButtonDisMissUI()) {
                            bannerFragment.saveConsent(false, "Banner - Back");
                        } else {
                            if (!bannerFragment.otConfiguration.isBannerBackButtonCloseBanner()) {
                                return handled;
                            }
                            bannerFragment.saveConsent(true, "Banner - Close");
                        }
                        // Only a path that saved consent consumes the key.
                        handled = true;
                    } else {
                        // With back disabled or no configuration, a record labelled "Banner -
                        // Back" is passed with the callback to while_. The key is not consumed.
                        ConsentRecord record = new ConsentRecord(18);
                        record.label = "Banner - Back";
                        UiEventListener listener = bannerFragment.callback;
                        bannerFragment.consentHelper.getClass();
                        com.google.common.reflect.q_2.while_(record, listener);
                    }
                }
                return handled;
            }
            case 2: {
                PopupDialogFragment popup = (PopupDialogFragment) target;
                int tag = PopupDialogFragment.TAG;
                popup.getClass();
                // isBackKeyUp stands in for the key-code and action checks used elsewhere in this
                // switch.
                if (ConsentEncoder.isBackKeyUp(keyCode, event)) {
                    popup.dismiss();
                    // dismissListener is called without a null check, after the popup has been
                    // dismissed.
                    popup.dismissListener.onDismiss();
                }
                return false;
            }
            case 3: {
                BottomSheetDialogFragment fragment = (BottomSheetFragment) target;
                int code = BottomSheetFragment.CODE;
                fragment.getClass();
                if (ConsentEncoder.isBackKeyUp(keyCode, event)) {
                    fragment.dismiss();
                }
                return false;
            }
            case 4: {
                ConsentFragment consentFragment = (ConsentFragment) target;
                int fragmentId = ConsentFragment.FRAGMENT_ID;
                consentFragment.getClass();
                if (event.getAction() == 1 && keyCode == 4) {
                    consentFragment.dismiss();
                    ConsentActionListener listener = consentFragment.actionListener;
                    if (listener != null) {
                        // The fragment is dismissed first, then a listener, if set, receives
                        // action 4.
                        listener.onAction(4);
                    }
                }
                return false;
            }
            case 5: {
                ConsentDialogFragment consentDialog = (ConsentDialogFragment) target;
                int actionId = ConsentDialogFragment.ACTION_ID;
                consentDialog.getClass();
                if (keyCode == 4 && event.getAction() == 1) {
                    com.google.common.reflect.q_2 eventSender = consentDialog.sdk;
                    // The event record goes out before the dialog is dismissed with code 2. The
                    // key is then consumed so the dialog does no further back handling.
                    ConsentRecord record = new ConsentRecord(6);
                    UiEventListener listener = consentDialog.uiListener;
                    eventSender.getClass();
                    com.google.common.reflect.q_2.while_(record, listener);
                    consentDialog.dismissWithCode(2, true);
                    handled = true;
                }
                return handled;
            }
            case 6: {
                VendorFilterFragment filterFragment = (VendorFilterFragment) target;
                int defaultState = VendorFilterFragment.DEFAULT_STATE;
                filterFragment.getClass();
                if (ConsentEncoder.isBackKeyUp(keyCode, event)) {
                    // Restoring the original filters before dismissing drops any selection made
                    // while the dialog was open.
                    filterFragment.selectedFilters = filterFragment.originalFilters;
                    filterFragment.dismiss();
                }
                return false;
            }
            case 7: {
                FilterHost host = (FilterHost) target;
                int flags = FilterHost.FLAGS;
                if (keyCode == 4 && event.getAction() == 1) {
                    // The back press is fully delegated to the host and always consumed, so the
                    // host decides whether to close.
                    host.onBack();
                    handled = true;
                }
                return handled;
            }
            case 8: {
                FilterDialogFragment filterDialog = (FilterDialogFragment) target;
                int code = FilterDialogFragment.REQUEST_CODE;
                filterDialog.getClass();
                if (ConsentEncoder.isBackKeyUp(keyCode, event)) {
                    filterDialog.selectedFilters = filterDialog.originalFilters;
                    filterDialog.dismiss();
                }
                return false;
            }
            case 9: {
                BottomSheetDialogFragment fragment = (ConsentBottomSheet) target;
                int code = ConsentBottomSheet.FRAGMENT_CODE;
                fragment.getClass();
                if (keyCode == 4 && event.getAction() == 1) {
                    fragment.dismiss();
                }
                // True is returned for every key, back or not, down or up, so this dialog never
                // runs its own key handling. Only back key-up dismisses it.
                return true;
            }
            case 10: {
                ConsentPreferenceDialog prefDialog = (ConsentPreferenceDialog) target;
                int count = ConsentPreferenceDialog.DEFAULT_COUNT;
                prefDialog.getClass();
                if (keyCode == 4 && event.getAction() == 1) {
                    ConsentRecord record = new ConsentRecord(6);
                    // The listener is called without a null check, before dismissing. bannerEvents
                    // is optional and receives action 6 after the dismiss.
                    prefDialog.listener.onEvent(record);
                    prefDialog.dismiss();
                    BannerEvents events = prefDialog.bannerEvents;
                    if (events != null) {
                        events.onAction(6);
                    }
                }
                // As in kind 9, every key is consumed whether or not it was a back key-up.
                return true;
            }
            case 11: {
                EventLogger logger = (EventLogger) target;
                com.google.firebase.perf.logging.b consentHelper = EventLogger.consentHelper;
                if (keyCode == 4 && event.getAction() == 1) {
                    // The record is passed to while_, then logAction(3) runs. The fragment is not
                    // dismissed here, but the key is consumed.
                    ConsentRecord record = new ConsentRecord(13);
                    UiEventListener listener = logger.listener;
                    logger.eventSender.getClass();
                    com.google.common.reflect.q_2.while_(record, listener);
                    logger.logAction(3);
                    handled = true;
                }
                return handled;
            }
            case 12: {
                ConsentFragment2 consentFragment2 = (ConsentFragment2) target;
                int state = ConsentFragment2.STATE;
                consentFragment2.getClass();
                if (event.getAction() == 1 && keyCode == 4) {
                    // The dismiss comes first, and then filterHandler, if set, is told.
                    consentFragment2.dismiss();
                    FilterHandler filterHandler = consentFragment2.filterHandler;
                    if (filterHandler != null) {
                        filterHandler.onDismiss();
                    }
                }
                return false;
            }
            default: {
                PlacePageNumberDialogFragment fragment = (PlacePageNumberDialogFragment) target;
                // This case checks the key code only, not the action, so both the down and the up
                // event of a back press reach it.
                if (keyCode == 4) {
                    BottomSheetBehavior bottomSheetBehavior = fragment.bottomSheetBehavior;
                    // Only a non-null behavior whose instanceof_ is 3 is changed, by calling
                    // abstract_ with 5. Only then is the key consumed; otherwise it is left to the
                    // dialog.
                    if (bottomSheetBehavior != null && bottomSheetBehavior.instanceof_ == 3) {
                        bottomSheetBehavior.abstract_(5);
                        handled = true;
                    }
                } else {
                    int sheetState = PlacePageNumberDialogFragment.SHEET_STATE;
                }
                return handled;
            }
        }
    }
}
