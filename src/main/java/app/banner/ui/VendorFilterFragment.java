/*
 * Shows a bottom-sheet dialog of filter groups, styles it and reports the chosen filters back.
 * onCreate applies the SDK style when the stored theme asks for it. onCreateView builds the UI
 * config, filling any empty values from the preference-center JSON. It then takes the groups
 * either from the cached general-vendor data or from the vendor groups, and hands them to a
 * FilterAdapter with the current selection. Applying, from the button or from the adapter callback
 * with code 1, sends the adapter's selection to filterHandler and dismisses the sheet. Cancel puts
 * originalFilters back into selectedFilters, and sdk must be set before the view is created.
 */
package app.banner.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.u;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.h_2;
import com.google.android.material.shape.e_2;
import com.google.common.reflect.q_2;
import com.google.firebase.crashlytics.internal.persistence.c_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.banner.BannerEvents;
import adapter.FilterAdapter;
import adapter.FilterDialogListener;
import app.dispatch.DialogShowHandler;
import app.support.BannerLink;
import app.support.CalendarItemStyle;
import app.support.FilterUiConfig;
import app.core.StringUtils;
import app.callbacks.ConsentEncoder;
import app.callbacks.ConsentUtils;
import app.core.callbacks.PreferenceCenterUtils;
import app.prefs.split.DualPreferences;

/**
 * this class handles the UI elements shown on the Dialog.
 */
public class VendorFilterFragment extends BottomSheetDialogFragment implements FilterDialogListener, View.OnClickListener, BannerEvents {

    public static final int DEFAULT_STATE = 0;

    /**
     * Colors, labels and font settings for the sheet, built in onCreateView; it stays null when
     * reading the preference-center data throws, and then all styling is skipped.
     */
    public FilterUiConfig filterUiConfig;
    //---vendor list and adapters---//
    public RecyclerView filterList;
    /**
     * Selection handed to the adapter when the view is built; cancel replaces it with
     * originalFilters.
     */
    public Map selectedFilters;
    public ConsentEncoder uiUtils;
    public Context context;
    public RelativeLayout footerLayout, filterLayout;
    /**
     * Compared case-insensitively with "general" to choose the group source; any other value, null
     * included, uses the vendor groups from the preference-center data.
     */
    public String listType;
    /**
     * Must be assigned before the fragment is created: when it is null, onCreate dismisses the
     * dialog and onCreateView returns no view.
     */
    public OTPublishersHeadlessSDK sdk;
    /**
     * Handed to uiUtils on each configuration change so the sheet is laid out again.
     */
    public h_2 bottomSheetBehavior;

    public TextView cancelFilterButton;
    public Button applyFilterButton;
    public OTConfiguration otConfiguration;

    // holds the original un-modified set of filters
    public Map originalFilters;
    // holds the recycler view adapter
    public FilterAdapter adapter;
    /**
     * Receives the adapter's selected filters when filters are applied from the button or from the
     * adapter callback.
     */
    public FilterHandler filterHandler;
    // holds the divider line above cancel button
    public View cancelDivider;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance, with the fields assigned to it from outside, across activity
        // recreation instead of rebuilding it from the bundle.
        setRetainInstance(true);
        if (sdk == null) {
            // Dismissing does not end this method, so the theme setup below still runs.
            dismiss();
        }
        final Context context = getActivity();
        // An invalid activity context ends setup here, and the default dialog style is kept.
        if (!ConsentEncoder.isContextValid(context, "OT_VENDOR_FILTER")) {
            return;
        }

        // sets the theme for OneTrust app
        final String persistedTheme = context
                .getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE)
                .getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
        // An empty stored value counts as no override.
        final String theme = StringUtils.isEmpty(persistedTheme) ? "NO_SDK_THEME_OVERRIDE" : persistedTheme;

        final String lightTheme = context
                .getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE)
                .getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
        final String ot_theme = StringUtils.isEmpty(lightTheme) ? "NO_SDK_THEME_OVERRIDE" : lightTheme;

        // The style is applied only when the stored value equals one of the two theme names; both
        // reads use the same key, so a stored "NO_SDK_THEME_OVERRIDE" returns early.
        if (!theme.equals("OT_SDK_UI_THEME") && !ot_theme.equals("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN")) {
            return;
        }

        OTLogger.do_(3, "OneTrust", "set theme to OT defined theme ");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.OTSDKTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        JSONObject jsonObject = null;
        context = getContext();
        // Created here because onConfigurationChanged relies on it later.
        uiUtils = new ConsentEncoder(5);
        if (sdk == null) {
            return null;
        }

        final int otPurposeList = R.layout.fragment_ot_purpose_list;
        // Inflates with an AppCompat light theme when the context needs one, so the layout's
        // widgets get AppCompat styling.
        if (StringUtils.needsAppCompatTheme(context)) {
            inflater = inflater.cloneInContext(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_NoActionBar));
        }

        // holds the original inflated view
        final View view = inflater.inflate(otPurposeList, container, false);

        // returns the theme used
        final int appTheme = q_2.try_(context, otConfiguration);

        // Reset first, so that a failed read leaves it null and the styling block below is
        // skipped.
        filterUiConfig = null;
        try {
            // fetches the pc content from appData object
            jsonObject = sdk.getPreferenceCenterData();
            // builds the filter UI config for the theme
            filterUiConfig = new c_2(context, 3, 0).const_(appTheme);

            //---if no background color is set---//
            //---fallback to the PC color or the theme default---//
            if (StringUtils.isEmpty(filterUiConfig.backgroundColor)) {
                // The background falls back in order: config value, then PcBackgroundColor, then a
                // theme default; with appTheme 11 and both empty it becomes "#2F2F2F", otherwise
                // "#FFFFFF".
                String pcBgColorFromApp = jsonObject.optString("PcBackgroundColor");
                if (!StringUtils.isEmpty(pcBgColorFromApp)) {
                    filterUiConfig.backgroundColor = pcBgColorFromApp;
                } else {
                    filterUiConfig.backgroundColor = appTheme == 11 ? "#2F2F2F" : "#FFFFFF";
                }
            }

            if (StringUtils.isEmpty(filterUiConfig.buttonColor)) {
                String pcButtonBgColorFromApp = jsonObject.optString("PcButtonColor");
                if (!StringUtils.isEmpty(pcButtonBgColorFromApp)) {
                    filterUiConfig.buttonColor = pcButtonBgColorFromApp;
                } else {
                    // Same fallback for the button color: with no config or PC value, appTheme 11
                    // gives "#80BE5A" and any other theme gives "#6CC04A".
                    filterUiConfig.buttonColor = appTheme == 11 ? "#80BE5A" : "#6CC04A";
                }
            }
            //---fallback to the PC text color or the theme default for the header---//
            String pcTextColorFromApp = jsonObject.optString("PcTextColor");
            // Nested form of the same fallback for the title color: the config value is kept if
            // set, else PcTextColor, else "#FFFFFF" for appTheme 11 or "#696969".
            filterUiConfig.titleStyle.textColor = StringUtils.
                    isEmpty((String) filterUiConfig.titleStyle.textColor) ? StringUtils.isEmpty(pcTextColorFromApp) ? (appTheme == 11 ? "#FFFFFF" : "#696969") : pcTextColorFromApp : filterUiConfig.titleStyle.textColor;

            // The apply label always comes from the PC text and replaces any config value; a
            // missing key gives an empty string.
            filterUiConfig.applyButton.text = jsonObject.optString("PCenterApplyFiltersText");

            // The text color and fill of the apply button fall back only to PC values, with no
            // theme default, so they can stay empty.
            if (StringUtils.isEmpty(filterUiConfig.applyButton.getButtonTextColor())) {
                filterUiConfig.applyButton.textColor = jsonObject.optString("PcButtonTextColor");
            }
            if (StringUtils.isEmpty(filterUiConfig.applyButton.color)) {
                filterUiConfig.applyButton.color = jsonObject.optString("PcButtonColor");
            }

            // falls back to the PC cancel text
            if (StringUtils.isEmpty((String) filterUiConfig.cancelStyle.shape)) {
                // The shape field of the cancel style carries the cancel label, which is later set
                // as the cancel button's text.
                filterUiConfig.cancelStyle.shape = jsonObject.optString("PCenterCancelFiltersText");
            }
            if (StringUtils.isEmpty((String) filterUiConfig.cancelStyle.textColor)) {
                filterUiConfig.cancelStyle.textColor = jsonObject.optString("PcTextColor");
            }

            // fills the title style from the PC text color when its color is empty
            if (StringUtils.isEmpty((String) filterUiConfig.titleStyle.textColor)) {
                filterUiConfig.titleStyle.shape = jsonObject.optString("PcTextColor");
            }

        } catch (JSONException e) {
            // The error is logged and swallowed, so the view is still built; jsonObject may then
            // still be null when it is passed to the vendor-group path below.
            ConsentUtils.logPrefixedException("failed to initialize SDK list filter data, e: ", e, 6, "VendorListFilter");
        }

        // fetches the vendor list recycler view
        filterList = view.findViewById(R.id.filter_list);
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter contents
        // change.
        filterList.setHasFixedSize(true);

        // initializes the layout manager
        filterList.setLayoutManager(new LinearLayoutManager(getActivity()));

        cancelFilterButton = view.findViewById(R.id.ot_cancel_filter);
        footerLayout = view.findViewById(R.id.footer_layout);
        applyFilterButton = view.findViewById(R.id.btn_apply_filter);
        footerLayout = view.findViewById(R.id.footer_layout);
        filterLayout = view.findViewById(R.id.filter_layout);
        cancelDivider = view.findViewById(R.id.cancel_divider);
        // Both buttons send their clicks to this fragment's onClick, which tells them apart by
        // view id.
        applyFilterButton.setOnClickListener(this);
        cancelFilterButton.setOnClickListener(this);

        JSONArray filters;
        if ("general".equalsIgnoreCase(listType)) {
            filters = new JSONArray();
            final Context context = this.context;
            final JSONArray jsonArray = filters;
            SharedPreferences mSdkPreference = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
            final SharedPreferences sCache = mSdkPreference;
            // fetches required data from cache
            JSONObject cultureDomainData;
            final SharedPreferences preferences = ConsentUtils.getPreferences(context);
            SharedPreferences sharedPreferences = null;
            // When multiple profiles are enabled, reads go through a profile-scoped preferences
            // wrapper keyed by the active profile id, which falls back to "" when none is stored;
            // otherwise the default user store is read directly.
            boolean enableMultiProfile = ConsentUtils.getBooleanPref(Boolean.FALSE, preferences, "OT_ENABLE_MULTI_PROFILE");
            if (enableMultiProfile) {
                String profileId = sCache.getString("OT_ACTIVE_PROFILE_ID", "");
                sharedPreferences = new DualPreferences(context, sCache, profileId);
            }
            final String otString = (sharedPreferences == null ? sCache : sharedPreferences).getString("OTT_CULTURE_DOMAIN_DATA", "");
            JSONObject otJSONObject = null;

            // Missing or unparsable cached data becomes an empty object, so the group scan finds
            // nothing and the list is empty.
            if (!StringUtils.isEmpty(otString)) {
                try {
                    otJSONObject = new JSONObject(otString);
                } catch (JSONException e) {
                    ConsentUtils.logException(e, new StringBuilder("error while returning culture domain data, err: "), 6, "OneTrust");
                }
            }
            cultureDomainData = otJSONObject == null ? new JSONObject() : otJSONObject;
            // fetches groups only if valid and has general vendor ids
            if (!e_2.package__2(cultureDomainData) && cultureDomainData.has("Groups")) {
                try {
                    final JSONArray jsonArray1 = cultureDomainData.getJSONArray("Groups");
                    for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                        final JSONObject temp3 = jsonArray1.getJSONObject(i1);
                        if (!e_2.finally_(temp3.getJSONArray("GeneralVendorsIds"))) {
                            jsonArray.put(temp3);
                        }
                    }
                } catch (JSONException e) {
                    ConsentUtils.logPrefixedException("error while filtering groups: ", e, 6, "GeneralVendors");
                }
            }
            OTLogger.do_(4, "GeneralVendors", "General Vendor Linked Groups on Filter: " + jsonArray);
        } else {
            filters = new q_2().const_(PreferenceCenterUtils.getVendorGroups(jsonObject));
        }

        final JSONArray purposes = filters;

        // The adapter gets the groups, the incoming selection and this fragment as listener, so on
        // apply the selection is read back from the adapter.
        adapter = new FilterAdapter(purposes, selectedFilters, filterUiConfig, otConfiguration, this);
        filterList.setAdapter(adapter);
        // initialize the UI values
        if (null != filterUiConfig) {
            filterLayout.setBackgroundColor(Color.parseColor(filterUiConfig.backgroundColor));
            footerLayout.setBackgroundColor(Color.parseColor(filterUiConfig.backgroundColor));
            // update the cancel UI button properties
            final CalendarItemStyle cancelStyle = filterUiConfig.cancelStyle;
            this.cancelFilterButton.setText((String) cancelStyle.shape);
            // Font rule for the cancel label: a named font found in the configuration's typeface
            // map wins; otherwise a family name with the given style is used; otherwise the
            // current typeface is restyled.
            u textProperties = (u) cancelStyle.insets;
            // sets the font type,style,size for text
            String fontName = (String) textProperties.try_;
            Typeface otTypeFace;
            if (!StringUtils.isEmpty(fontName) && otConfiguration != null && (otTypeFace = otConfiguration.getOtTypeFaceMap(fontName)) != null) {
                cancelFilterButton.setTypeface(otTypeFace);
            } else {
                int textStyle = textProperties.if_;
                // -1 means no style is given, so the button's current style is kept; a bold
                // typeface, for example, stays bold.
                if (textStyle == -1) {
                    Typeface typeface = cancelFilterButton.getTypeface();
                    if (typeface != null) {
                        textStyle = typeface.getStyle();
                    }
                }
                cancelFilterButton.setTypeface(!StringUtils.isEmpty((String) textProperties.for_) ? Typeface.create((String) textProperties.for_, textStyle)
                        : Typeface.create(cancelFilterButton.getTypeface(), textStyle));
            }
            if (!StringUtils.isEmpty((String) textProperties.new_)) {
                // The size string is parsed as a float and applied in the default scaled-pixel
                // unit of setTextSize.
                cancelFilterButton.setTextSize(Float.parseFloat((String) textProperties.new_));
            }
            // check for cancel button text color
            if (!StringUtils.isEmpty((String) cancelStyle.textColor)) {
                // Colors must be strings that Color.parseColor accepts, such as "#696969".
                cancelFilterButton.setTextColor(Color.parseColor((String) cancelStyle.textColor));
            }

            if (!StringUtils.isEmpty((String) cancelStyle.fillColor))
                q_2.throw_(Integer.parseInt((String) cancelStyle.fillColor), cancelFilterButton);

            final BannerLink applyButton = filterUiConfig.applyButton;
            // The divider keeps its layout color unless the config names one.
            if (!StringUtils.isEmpty(filterUiConfig.dividerColor))
                cancelDivider.setBackgroundColor(Color.parseColor(filterUiConfig.dividerColor));
            // initalizes the button UI
            applyFilterButton.setText(applyButton.getText());
            // set apply filter button text, styles, colors
            u applyTextProperties = applyButton.textStyle;
            String applyFontName = (String) applyTextProperties.try_;
            Typeface applyTypeFace;
            // Same font rule as for the cancel button, applied to the apply button's text style.
            if (!StringUtils.isEmpty(applyFontName) && otConfiguration != null && (applyTypeFace = otConfiguration.getOtTypeFaceMap(applyFontName)) != null) {
                applyFilterButton.setTypeface(applyTypeFace);
            } else {
                int applyTextStyle = applyTextProperties.if_;
                if (applyTextStyle == -1) {
                    Typeface typeface = applyFilterButton.getTypeface();
                    if (typeface != null) {
                        applyTextStyle = typeface.getStyle();
                    }
                }
                applyFilterButton.setTypeface(!StringUtils.isEmpty((String) applyTextProperties.for_) ? Typeface.create((String) applyTextProperties.for_, applyTextStyle)
                        : Typeface.create(applyFilterButton.getTypeface(), applyTextStyle));
            }
            if (!StringUtils.isEmpty((String) applyTextProperties.new_)) {
                applyFilterButton.setTextSize(Float.parseFloat((String) applyTextProperties.new_));
            }

            // check for apply filter button text color
            if (!StringUtils.isEmpty(applyButton.getButtonTextColor())) {
                // The config text color, or else the PcButtonTextColor fallback, is used; when
                // both are empty the button keeps its layout color.
                applyFilterButton.setTextColor(Color.parseColor(applyButton.getButtonTextColor()));
            }
            q_2.native__2(context, applyFilterButton, applyButton, applyButton.color, applyButton.textSize);

        }

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // if apply btn is clicked then applies the filters
        if (id == R.id.btn_apply_filter) {
            // The adapter's current selection is applied, not selectedFilters; the cast requires
            // the adapter to return a HashMap.
            filterHandler.applyFilters((HashMap) adapter.getSelectedFilters());
            dismiss();
            // dismisses the popup on cancel button clicked
        } else if (id == R.id.ot_cancel_filter) {
            // revert to original set of filters
            selectedFilters = originalFilters;
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets up the bottom sheet again for the new configuration; this needs onCreateView to
        // have run, since it sets uiUtils and context.
        uiUtils.setupBottomSheet(context, bottomSheetBehavior);
    }

    @Override
    public void onApplyFilter(int destinationId) {
        // code 1 applies the selected filters and closes the dialog
        if (destinationId == 1) {
            filterHandler.applyFilters((HashMap) adapter.getSelectedFilters());
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener is built from this fragment and runs each time the dialog is shown.
        dialog.setOnShowListener(new DialogShowHandler(this, 7));
        return dialog;
    }
}
