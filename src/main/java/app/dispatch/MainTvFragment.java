/*
 * Hosts the TV consent flow in a bottom sheet dialog and swaps child screens (banner, preference
 * center, vendor lists) into R.id.tv_main_lyt. onCreate sets up shared config singletons and picks
 * a theme from the app preferences. It then shows the banner or the preference center, depending
 * on contentState. Child fragments report button presses through handleAction by numeric id. Each
 * id sends a consent event and dismisses, opens a vendor list, or steps back through handleClose,
 * which uses currentScreen to choose the close record and the screen to return to. setupFullHeight
 * stretches the sheet to the display height and runs again on configuration changes.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.ConsentEncoder;
import app.callbacks.ConsentUtils;
import app.consent.model.ConsentRecord;
import app.consent.model.UiEventListener;
import app.dispatch.data.BannerConfig2;
import app.dispatch.data.ColorConfig;
import app.dispatch.data.SdkHolder;
import app.dispatch.data.SdkStore;
import app.dispatch.data.VendorDataStore;
import app.keyframes.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MainTvFragment extends BottomSheetDialogFragment {
    /**
     * Value of contentState that makes onCreate open the banner; any other value opens the
     * preference center directly.
     */
    public static final int DEFAULT_STATE = 0;
    
	public BottomSheetBehavior bottomSheetBehavior;
    public FrameLayout bottomSheetLayout;
    public com.google.android.material.bottomsheet.h_2 bottomSheetDialog;
    public FragmentActivity activity;
    /**
     * Read only once, in onCreate, so a caller must set it before the fragment is created in order
     * to skip the banner.
     */
    public int contentState = DEFAULT_STATE;
    public OTPublishersHeadlessSDK sdk;
    public TvBannerFragment bannerFragment;
    public com.google.common.reflect.q_2 eventDispatcher;
    /**
     * Screen on top: 0 is the banner and 1 the preference center. 3, 5 and 4 are the vendor lists
     * opened by handleAction ids 15, 17 and 18; handleClose also handles 6.
     */
    public int currentScreen;
    public OTConfiguration otConfig;
    public UiEventListener otUtils;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater;
        int layoutId = R.layout.ot_pc_main_tvfragment;
        // On a TV device the inflater is cloned with an AppCompat light no-action-bar theme, so
        // the layout is inflated under that theme instead of the activity's own.
        if (StringUtils.isTvDevice(activity)) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_NoActionBar);
            localInflater = inflater.cloneInContext(contextThemeWrapper);
        }
        View view = localInflater.inflate(layoutId, container, false);
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // An SDK instance is created only if the caller has not already supplied one.
        if (activity != null && sdk == null)
            sdk = new OTPublishersHeadlessSDK(activity);

        // The shared singletons are set up with the activity before the first child fragment is
        // added below. Any failure is logged at level 6 and creation carries on.
        try {
            if (activity != null) {
                SdkHolder.getInstance().init(activity);
                ColorConfig ucm = ColorConfig.getInstance();
                ucm.init(activity);
                BannerConfig2.getInstance().init(activity);
                // eventDispatcher is created only when an activity is present and no earlier step
                // threw; showVendorList and handleClose rely on it.
                eventDispatcher = new com.google.common.reflect.q_2();
                // SdkStore receives otConfig before its init call, and VendorDataStore gets the
                // same configuration from ColorConfig.
                SdkStore.getInstance().otConfig = ucm.getOtConfig(activity);
                SdkStore.getInstance().init(activity);
                VendorDataStore.getInstance().otConfig = ucm.getOtConfig(activity);
            }
        } catch (Exception err) {
			ConsentUtils.logError(err, new StringBuilder("error while initializing data on TV, err = "), 6, "OneTrust");
        }

        Context context = getActivity();   
 
        // The theme override comes from the app configuration preferences. A missing or empty
        // value becomes NO_SDK_THEME_OVERRIDE, which leaves the dialog's default style.
        if (ConsentEncoder.isContextValid(context, "OT_TV_CONTAINER")) {
            SharedPreferences appThemePref = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE);
            String sdkTheme = appThemePref.getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
            if (StringUtils.isNullOrEmpty(sdkTheme)) {
                sdkTheme = "NO_SDK_THEME_OVERRIDE";
            }
            // OT_SDK_UI_THEME selects OTSDKTheme. Otherwise the same key is read again, and the
            // landscape full-screen value also selects OTSDKTheme; any other value sets no style.
            if (sdkTheme.equals("OT_SDK_UI_THEME")) {
                OTLogger.do_(3, "OneTrust", "set theme to OT defined theme ");
                setStyle(STYLE_NORMAL, R.style.OTSDKTheme);
            } else {
                String appTheme = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE).getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
                if (StringUtils.isNullOrEmpty(appTheme)) {
                    appTheme = "NO_SDK_THEME_OVERRIDE";
                }
                if (appTheme.equals("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN")) {
                    OTLogger.do_(3, "OneTrust", "set theme to OT defined theme ");
                    setStyle(STYLE_NORMAL, R.style.OTSDKTheme);
                }
            }
        }

        // Example: contentState 0 sets currentScreen to 0 and shows the banner, while contentState
        // 1 goes through showPreferenceCenter, which sets currentScreen to 1.
        if (contentState == DEFAULT_STATE) {
            currentScreen = 0;
            // The banner's argument bundle carries FRAGMENT_TAG and later the focused-button
            // index. Its actionListener points back here, so its buttons reach handleAction.
            TvBannerFragment banner = new TvBannerFragment();
            Bundle bannerArgs = new Bundle();
            bannerArgs.putString("FRAGMENT_TAG", "OT_BANNER");
            banner.setArguments(bannerArgs);
            banner.actionListener = this;
            banner.otConfig = otConfig;
            bannerFragment = banner;
            FragmentTransaction fragmentTransaction = getChildFragmentManager().new_();
            // Must come after bannerFragment is assigned, because setFocusedButton writes into the
            // banner's arguments and does nothing while bannerFragment is null.
            setFocusedButton(0);
            // The banner is given container tv_main_lyt and the name "OT_BANNER"; the other
            // screens follow the same pattern with their own names.
            fragmentTransaction.else_(R.id.tv_main_lyt, bannerFragment, null);
            fragmentTransaction.for_("OT_BANNER");
            fragmentTransaction.new_();
        } else {
            showPreferenceCenter();
        }
    }



	@Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowHandler(this, 0));
        return dialog;
    }

    /**
     * Each id is tested in turn, but the ids are all distinct, so a call matches at most one
     * branch and an unknown id does nothing. Consent outcomes go through sendEvent, which also
     * dismisses; 15, 17 and 18 open vendor lists, and 23 steps back.
     */
    public final void handleAction(int id) {

        if (id == 14) {
            sendEvent(10, "Preference Center - Confirm");
        }

        if (id == 11) {
            sendEvent(3, "Banner - Allow All");
        }

        if (id == 12) {
            sendEvent(4, "Banner - Reject All");
        }

        if (id == 21) {
            sendEvent(8, "Preference Center - Allow All");
        }

        if (id == 22) {
            sendEvent(9, "Preference Center - Reject All");
        }

        // Ids 13 and 16 both send event 2 and differ only in the label.
        if (id == 13) {
            sendEvent(2, "Banner - Close");
        }

        if (id == 16) {
            sendEvent(2, "Banner - Continue Without Accepting");
        }

        // Id 15 also sets the banner's remembered focus to button 2 before leaving it.
        if (id == 15) {
            currentScreen = 3;
            setFocusedButton(2);
            showVendorList(null, false, false);
        }

        if (id == 17) {
            currentScreen = 5;
            showVendorList(null, false, false);
        }

		// Id 18 opens the list with isGoogle true, so vendorsType becomes "google"; ids 15 and 17
		// open the "iab" list.
		if (id == 18) {
            currentScreen = 4;
            showVendorList(null, false, true);
        }

        if (id == 32) {
            sendEvent(20, "VendorList - Reject All");
        }

        if (id == 31) {
            sendEvent(19, "VendorList - Allow All");
        }

        if (id == 33) {
            sendEvent(14, "VendorList - Confirm");
        }

        if (id == 23) {
            handleClose();
        }

        if (id == 42) {
            sendEvent(22, "SDKList - Reject All");
        }

        if (id == 41) {
            sendEvent(21, "SDKList - Allow All");
        }

        if (id == 43) {
            sendEvent(23, "SDKList - Confirm");
        }
    }

    /**
     * Sends record 12 first, then builds the vendor list wired to the same listener, SDK and
     * configuration. purposeMapFromRPC becomes its filters and isRestore its synced flag, and a
     * null map is passed through as is. sdk must be non-null, since getOtVendorUtils is called on
     * it.
     */
    public final void showVendorList(HashMap<String, Boolean> purposeMapFromRPC, boolean isRestore, boolean isGoogle) {
        eventDispatcher.while_(new ConsentRecord(12), otUtils);

        CustomVendorListFragment vendorListFragment = new CustomVendorListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TV_PC_CONTENT", "OT_VENDOR_LIST");
        vendorListFragment.setArguments(bundle);
        vendorListFragment.uiEventListener = otUtils;
        vendorListFragment.actionListener = this;
        vendorListFragment.sdk = sdk;
        vendorListFragment.otVendorUtils = sdk.getOtVendorUtils();
        vendorListFragment.synced = isRestore;
        vendorListFragment.filters = purposeMapFromRPC;
        vendorListFragment.vendorsType = "iab";
        vendorListFragment.otConfig = otConfig;

        if (isGoogle) {
            vendorListFragment.vendorsType = "google";
        }

        FragmentTransaction fragmentTransaction = getChildFragmentManager().new_();
        fragmentTransaction.else_(R.id.tv_main_lyt, vendorListFragment, null);
        fragmentTransaction.for_("OT_VENDOR_LIST");
        fragmentTransaction.new_();
    }

    // Steps back one screen and dismisses the dialog once no screen is left to return to.
    public final void handleClose() {
        // The label stays "Preference Center - Close" for every screen except the banner.
        String eventLabel = "Preference Center - Close";
        
		// Each screen sends its own close record and moves currentScreen one level back: 1 and 3
		// go to 0, and 4, 5 and 6 go to 1. No assignment lands on a value tested later, so only
		// one branch fires per call.
		if (currentScreen == 0) {
            eventDispatcher.while_(new ConsentRecord(2), otUtils);
            eventLabel = "Banner - Close";
        }

        if (currentScreen == 1) {
            eventDispatcher.while_(new ConsentRecord(6), otUtils);
            currentScreen = 0;
        }

        if (currentScreen == 3) {
            eventDispatcher.while_(new ConsentRecord(13), otUtils);
            currentScreen = 0;
        }

        if (currentScreen == 4 || 5 == currentScreen) {
            eventDispatcher.while_(new ConsentRecord(13), otUtils);
            currentScreen = 1;
        }

        if (currentScreen == 6) {
            eventDispatcher.while_(new ConsentRecord(26), otUtils);
            currentScreen = 1;
        }


        // Closing from the banner never calls e() and never dismisses here. Every other screen
        // calls e() on the child fragment manager first.
        if (!eventLabel.equals("Banner - Close")) {
            getChildFragmentManager().e();
        }

        // Example: from the list opened by id 17, currentScreen goes from 5 to 1 and e() is
        // called. If new_ is then null or holds at most one entry, record 17 is sent with
        // "Preference Center - Close" and the dialog is dismissed.
        final ArrayList fragmentList = getChildFragmentManager().new_;
        if ((fragmentList == null || fragmentList.size() <= 1) && !eventLabel.equals("Banner - Close")) {
            ConsentRecord closeRecord = new ConsentRecord(17);
            closeRecord.label = eventLabel;
            eventDispatcher.while_(closeRecord, otUtils);
            dismiss();
        }
    }

    /**
     * Stores the index under OT_TV_FOCUSED_BTN in the banner's own argument bundle. It does
     * nothing before the banner exists or when the banner has no arguments.
     */
    public final void setFocusedButton(int focusedButton) {
        if (bannerFragment != null && bannerFragment.getArguments() != null)
            bannerFragment.getArguments().putInt("OT_TV_FOCUSED_BTN", focusedButton);
    }

    public final void sendEvent(final int eventId, final String eventLabel) {
        // The event is dispatched on a new thread, and dismiss runs right away without waiting for
        // that thread.
        new Thread(new DispatchTask(this, eventLabel, eventId, 0)).start();
        dismiss();
    }

	/**
	 * Unlike the vendor lists, opening the preference center sends no record first.
	 */
	public final void showPreferenceCenter() {
        currentScreen = 1;
        GroupFragment pcFragment = new GroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TV_PC_CONTENT", "OT_PC");
        pcFragment.setArguments(bundle);
        pcFragment.uiEventListener = otUtils;
        pcFragment.actionListener = this;
        pcFragment.sdk = sdk;
        pcFragment.otConfig = otConfig;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().new_();
        fragmentTransaction.else_(R.id.tv_main_lyt, pcFragment, null);
        fragmentTransaction.for_("OT_PC");
        fragmentTransaction.new_();
    }

    /**
     * Returns the full display height in pixels. With no activity, the error is logged and
     * whatever the unfilled DisplayMetrics holds is returned.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        } else {
            OTLogger.do_(6, "OneTrust", "TV: getActivity() returned null");
        }

        return displayMetrics.heightPixels;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stretches the sheet again after a configuration change, using the stored dialog.
        setupFullHeight(bottomSheetDialog);
    }

    /**
     * A replacement dialog built when none is passed lives only in the local parameter; the
     * bottomSheetDialog field keeps its old value.
     */
    public final void setupFullHeight(com.google.android.material.bottomsheet.h_2 bottomSheetDialog) {
        if (getActivity() != null && bottomSheetDialog == null) {
            OTLogger.do_(3, "OTTV", "setupFullHeight: null instance found, recreating bottomSheetDialog");
            bottomSheetDialog = new com.google.android.material.bottomsheet.h_2(getActivity());
        }

        bottomSheetLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {

            bottomSheetBehavior = BottomSheetBehavior.throws_(bottomSheetLayout);

            ViewGroup.LayoutParams layoutParams  = bottomSheetLayout.getLayoutParams();
            int windowHeight = getScreenHeight();

            // Null layout params are passed back unchanged, so the height is applied only when the
            // sheet view already has params.
            if (layoutParams != null) {
                layoutParams.height = windowHeight;
            }

            bottomSheetLayout.setLayoutParams(layoutParams);
            // The behavior receives STATE_EXPANDED only after the new height is set.
            bottomSheetBehavior.abstract_(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

}
