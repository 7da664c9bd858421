/*
 * Builds a TV consent banner from the BannerConfig2 and SdkHolder singletons, then routes
 * remote-control input on it to a MainTvFragment callback. onCreateView inflates the layout and
 * places the buttons in either the side or the bottom bar. It styles every text and button,
 * chooses a local or loaded logo, shows a QR code when configured, and picks the first focused
 * view. The key and focus listeners run after that and read bannerData, which onCreateView
 * assigns. callback and otConfig are public fields that nothing here assigns, so they must be set
 * from outside before keys are pressed or the logo branch runs.
 */
package consent.sdk.internal.core.ui.tv.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.b;
import com.bumptech.glide.k_2;
import com.google.android.material.shape.e_2;
import com.google.common.reflect.q_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.lansano.otpublishers.headless.R;
import app.compat.ThemeConfig;
import app.support.BannerLink;
import app.support.CalendarItemStyle;
import app.support.ShaderProgram;
import consent.sdk.internal.core.ui.tv.data.BannerConfig2;
import consent.sdk.internal.core.ui.tv.data.SdkHolder;
import consent.sdk.internal.core.util.StringUtils;
import app.consent.model.ConsentRecord;
import app.callbacks.ConsentEncoder;
import app.callbacks.ConsentUtils;
import app.callbacks.ViewStyler;
import app.prefs.split.DualPreferences;

/**
 * The fragment is its own key and focus listener for the buttons, so both callbacks tell views
 * apart only by comparing view ids.
 */
public class BannerFragment extends Fragment implements View.OnKeyListener, View.OnFocusChangeListener {
    /**
     * Starts at the int default 0 unless the OT_TV_FOCUSED_BTN argument supplies a value. At the
     * end of onCreateView, 1 focuses the partners button and 2 the vendor-list button. Any other
     * nonzero value requests no focus at all.
     */
    public int focusedButton;
    /**
     * Read only on the local-logo path; when it is null, logoView keeps whatever the layout gave
     * it.
     */
    public OTConfiguration otConfig;
    public TextView titleView;
    public TextView descView;
    public TextView iabTitleView;
    public TextView iabDescView;
    public TextView afterDescView;
    public TextView afterTitleView;
    public TextView afterDpdView;

    public Button acceptButton;
    public Button rejectButton;
    public Button partnersButton;
    public Button vendorListButton;
    public LinearLayout bannerLayout;
    public ImageView closeIcon;
    public View buttonDivider;
    public ImageView logoView;
    public Button closeTextButton;
    public LinearLayout bottomButtonLayout;
    public LinearLayout buttonLayout;
    public LinearLayout qrCodeLayout;
    public ImageView qrCodeImage;
    public TextView qrCodeText;

    /**
     * Filled from BannerConfig2.getInstance() in onCreateView and read again by every listener and
     * styling helper, so none of them may run before the view is created.
     */
    public BannerConfig2 bannerData;

    public FragmentActivity activity;

    /**
     * onKey calls this without a null check, so it must be assigned before any handled key reaches
     * the banner.
     */
    public MainTvFragment callback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps these fields across activity recreation, which is why
        // onCreateView reads the activity again instead of trusting the value from onCreate.
        setRetainInstance(true);
        activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        LayoutInflater finalinflater = inflater;
        // Inflating through an AppCompat theme wrapper lets the layout's themed widgets resolve
        // when the host app's own theme does not provide them.
        if (StringUtils.useAppCompatTheme(activity)) {
            finalinflater = inflater.cloneInContext(new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_NoActionBar));
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = finalinflater.inflate(R.layout.ot_banner_tvfragment, container, false);

        //Button
        acceptButton = view.findViewById(R.id.btn_accept_TV);
        rejectButton = view.findViewById(R.id.btn_reject_TV);
        partnersButton = view.findViewById(R.id.btn_mp_TV);

        //Banner text
        titleView = view.findViewById(R.id.banner_title_tv);
        descView = view.findViewById(R.id.banner_desc_tv);
        bannerLayout = view.findViewById(R.id.banner_tv_layout);
        iabTitleView = view.findViewById(R.id.banner_iab_title_tv);
        iabDescView = view.findViewById(R.id.banner_iab_desc_tv);
        buttonDivider = view.findViewById(R.id.ot_tv_button_divider);

        //Banner ui
        closeIcon = view.findViewById(R.id.tv_close_banner);
        logoView = view.findViewById(R.id.ot_tv_banner_logo);

        //Additional desc
        afterDescView = view.findViewById(R.id.banner_ad_after_desc_tv);
        afterTitleView = view.findViewById(R.id.banner_ad_after_title_tv);
        afterDpdView = view.findViewById(R.id.banner_ad_after_dpd_tv);

        //vendorlist link
        vendorListButton = view.findViewById(R.id.btn_VL_link_TV);
        closeTextButton = view.findViewById(R.id.tv_close_banner_text);

        bottomButtonLayout =view.findViewById(R.id.button_layout_bottom);
        buttonLayout =view.findViewById(R.id.button_layout);

        //qrcode
        qrCodeLayout =view.findViewById(R.id.tv_qr_code_banner);
        qrCodeImage =view.findViewById(R.id.qrcode_img_tv_banner);
        qrCodeText =view.findViewById(R.id.tv_qr_code_text_banner);

        // Eight views get the key listener but only six get the focus listener; the QR image and
        // text match no id branch in onKey, so their keys simply return false.
        acceptButton.setOnKeyListener(this);
        rejectButton.setOnKeyListener(this);
        partnersButton.setOnKeyListener(this);
        closeIcon.setOnKeyListener(this);
        vendorListButton.setOnKeyListener(this);
        closeTextButton.setOnKeyListener(this);
        qrCodeImage.setOnKeyListener(this);
        qrCodeText.setOnKeyListener(this);

        acceptButton.setOnFocusChangeListener(this);
        rejectButton.setOnFocusChangeListener(this);
        partnersButton.setOnFocusChangeListener(this);
        vendorListButton.setOnFocusChangeListener(this);
        closeTextButton.setOnFocusChangeListener(this);
        closeIcon.setOnFocusChangeListener(this);

        // The argument is optional; without it the default focus chain further down decides which
        // view starts focused.
        if (getArguments() != null && getArguments().containsKey("OT_TV_FOCUSED_BTN")) {
            focusedButton = getArguments().getInt("OT_TV_FOCUSED_BTN");
        }


        bannerData = BannerConfig2.getInstance();
        //if bottom bar visible
        if (SdkHolder.getInstance().buttonPosition.equalsIgnoreCase("bottom")) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            buttonDivider.setVisibility(View.GONE);

            // One params object is shared by all four buttons; weight 1 with MATCH_PARENT splits
            // the bottom bar equally, with pixel margins of 20 left and 10 right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            layoutParams.setMargins(20, 0, 10, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            // The buttons must first be detached from buttonLayout, because addView throws if a
            // view already has a parent.
            buttonLayout.removeAllViewsInLayout();

            bottomButtonLayout.addView(acceptButton, layoutParams);
            bottomButtonLayout.addView(rejectButton, layoutParams);
            bottomButtonLayout.addView(partnersButton, layoutParams);
            bottomButtonLayout.addView(vendorListButton, layoutParams);
        } else {
            bottomButtonLayout.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.VISIBLE);

            buttonLayout.setVisibility(View.VISIBLE);
        }

        //set summary and IAB text styling
        styleText(bannerData.bannerUIProperty.summaryTitleTextProperty, titleView);
        styleText(bannerData.bannerUIProperty.summaryTitleDescriptionTextProperty, descView);
        styleText(bannerData.bannerUIProperty.iabTitleTextProperty, iabTitleView);
        styleText(bannerData.bannerUIProperty.iabTitleDescriptionTextProperty, iabDescView);

        //set additional description ui
        CalendarItemStyle additionalDescTextStyle = bannerData.bannerUIProperty.summaryAdditionalDescriptionTextProperty;
        String location = bannerData.additionalDescriptionLocation;
        // The shape field is treated as the text here and must be non-empty, and isShowText() must
        // also hold. An unknown location keeps afterDescView as the default. A null location would
        // throw, since switching on a null String does.
        if (!StringUtils.isNullOrEmpty((String) additionalDescTextStyle.shape) && additionalDescTextStyle.isShowText()) {
            TextView addDescView = afterDescView;
            switch (location) {
                case "AfterDPD":
                    addDescView = afterDpdView;
                    break;
                case "AfterDesc":
                    addDescView = afterDescView;
                    break;
                case "AfterTitle":
                    addDescView = afterTitleView;
                    break;
            }


            bindTextView(addDescView, additionalDescTextStyle);
        }

        // The logo block runs only when break_() on the logo property returns true; otherwise the
        // layout's own image stays.
        if (bannerData.bannerUIProperty.logoProperty.break_()) {
            // With multi-profile enabled, reads go through DualPreferences for the active profile
            // id rather than the default-user file directly.
            final SharedPreferences sharedPrefs = activity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
            SharedPreferences activePrefs = sharedPrefs;
            // with multiple profiles, read the active profile's preferences
            if (ConsentUtils.readBoolean(Boolean.FALSE, sharedPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                activePrefs = new DualPreferences(activity, sharedPrefs, sharedPrefs.getString("OT_ACTIVE_PROFILE_ID", ""));
            }

            // A local logo is used when offline loading is set, or when offline data exists and
            // there is no network. For example, with OTT_LOAD_OFFLINE_DATA false,
            // OTT_OFFLINE_DATA_SET_FLAG true and no active network, isConnected is false, so
            // useLocalLogo becomes true.
            boolean useLocalLogo = activePrefs.getBoolean("OTT_LOAD_OFFLINE_DATA", false);
            if (!useLocalLogo) {
                final SharedPreferences offlinePrefs = activity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
                SharedPreferences activeOfflinePrefs = offlinePrefs;
                if (ConsentUtils.readBoolean(Boolean.FALSE, offlinePrefs, "OT_ENABLE_MULTI_PROFILE")) {
                    activeOfflinePrefs = new DualPreferences(activity, offlinePrefs, offlinePrefs.getString("OT_ACTIVE_PROFILE_ID", ""));
                }

                // offline data is set: fall back to the local logo when there is no network
                if (activeOfflinePrefs.getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false)) {
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null when no network is active, which counts
                    // here as disconnected.
                    boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                    OTLogger.do_(Log.INFO, "NWUtils", "isConnected = " + isConnected);
                    useLocalLogo = !isConnected;
                }
            }

            if (useLocalLogo) {
                if (otConfig != null && otConfig.getPcLogo() != null) {
                    logoView.setImageDrawable(otConfig.getPcLogo());
                }
            }else {
                ((k_2) ((k_2) ((k_2) b.for_(getContext()).else_(this).super_(bannerData.bannerUIProperty.logoProperty.do_()).this_()).default_()).goto_(R.drawable.ic_ot)).protected_(logoView);
            }
        }

        // Color.parseColor throws IllegalArgumentException on an unparsable string, so the
        // description text color and the background color must be valid color strings.
        buttonDivider.setBackgroundColor(Color.parseColor((String) bannerData.bannerUIProperty.summaryTitleDescriptionTextProperty.textColor));
        String bgColor = bannerData.getBackgroundColor();
        bannerLayout.setBackgroundColor(Color.parseColor(bgColor));
        // The bottom bar gets the same background as the banner so the two read as one surface.
        bottomButtonLayout.setBackgroundColor(Color.parseColor(bgColor));

        //Styling for button text
        e_2.native__2(bannerData.bannerUIProperty.acceptAllButtonProperty, acceptButton);
        e_2.native__2(bannerData.bannerUIProperty.rejectAllButtonProperty, rejectButton);
        e_2.native__2(bannerData.bannerUIProperty.showPreferencesButtonProperty, partnersButton);
        e_2.native__2(bannerData.vendorListButtonProperty, vendorListButton);

        //Styling for ui
        ThemeConfig uiProperty = bannerData.themeConfig;

        // The close icon starts in its unfocused colors; onFocusChange switches it once it gains
        // focus.
        setCloseIconTint(false, bannerData.bannerUIProperty.acceptAllButtonProperty);
        // lineHeight is passed straight to setVisibility, so it holds a View visibility constant;
        // the focus fallback later treats 0 (VISIBLE) as shown.
        closeIcon.setVisibility(uiProperty.lineHeight);
        // The close text and its styling are applied only when the text is non-empty, yet the
        // visibility from width is applied either way.
        if (!StringUtils.isNullOrEmpty(uiProperty.getCloseButtonText())) {
            closeTextButton.setText(uiProperty.getCloseButtonText());
            BannerLink closeTextButtonProperty = uiProperty.owner;
            if (ViewStyler.isTrue(closeTextButtonProperty.showAsButton)) {
                e_2.native__2(closeTextButtonProperty, closeTextButton);
            } else {
                styleUnderlinedButton(closeTextButton, uiProperty.getCloseButtonTextColor());
            }
        }
        closeTextButton.setVisibility(uiProperty.width);

        //set qr code config
        ShaderProgram shaderProgram = bannerData.bannerUIProperty.policyLinkProperty;
        String qrCodeUrl = shaderProgram.uniformMap;

        try {
            // All three conditions must hold to show the QR code. An exception thrown after the
            // layout has been made visible is only logged, which can leave the QR area visible but
            // partly filled.
            if (ViewStyler.isTrue(shaderProgram.attributeMap) && !StringUtils.isNullOrEmpty(qrCodeUrl) && ConsentEncoder.isQrCodeEnabled(getActivity(), "OT_BANNER")) {
                qrCodeLayout.setVisibility(View.VISIBLE);
                ViewStyler.showQrCode(qrCodeUrl, getActivity(), bannerData.getBackgroundColor(), (String) bannerData.bannerUIProperty.summaryTitleDescriptionTextProperty.textColor, qrCodeImage, false);
                // The caption comes from the policy link's attributes.shape and is left at the
                // layout's text when empty.
                String qrCodeTextString = (String) shaderProgram.attributes.shape;
                if (!StringUtils.isNullOrEmpty(qrCodeTextString)) {
                    qrCodeText.setText(qrCodeTextString);
                }

                // Only the caption color gets this empty check; the same description color passed
                // to showQrCode above is not checked.
                if (!StringUtils.isNullOrEmpty((String) bannerData.bannerUIProperty.summaryTitleDescriptionTextProperty.textColor)) {
                    qrCodeText.setTextColor(Color.parseColor((String) bannerData.bannerUIProperty.summaryTitleDescriptionTextProperty.textColor));
                }

            } else {
                qrCodeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            OTLogger.do_(Log.ERROR, "TV_BANNER", "setQRCodeIfConfigured() : " + e);
        }

        //set default focus button for TV device
        if (this.focusedButton == 0) {
            if (bannerData.bannerUIProperty.acceptAllButtonProperty.getVisibility() == 0) {
                acceptButton.requestFocus();
            } else if (bannerData.bannerUIProperty.rejectAllButtonProperty.getVisibility() == 0) {
                rejectButton.requestFocus();
            } else if (bannerData.bannerUIProperty.showPreferencesButtonProperty.getVisibility() == 0) {
                partnersButton.requestFocus();
            } else {
                if (uiProperty.lineHeight == 0) {
                    closeIcon.requestFocus();
                } else if (uiProperty.width == 0) {
                    closeTextButton.requestFocus();
                }
            }
        } else if (this.focusedButton == 1) {
            partnersButton.requestFocus();
        } else if (this.focusedButton == 2) {
            vendorListButton.requestFocus();
        }

        return view;
    }

    /**
     * Visibility comes from strokeWidth and the font value from shape. Unlike bindTextView, this
     * passes shape on even when it is null and does not force the view visible.
     */
    public final void styleText(CalendarItemStyle calendarItemStyle, TextView textView) {
        textView.setVisibility(calendarItemStyle.strokeWidth);
        textView.setTextColor(Color.parseColor((String) calendarItemStyle.textColor));
        q_2.public_(activity, textView, (String) calendarItemStyle.shape);
    }

    /**
     * Leaves the text color unchanged when none is given. The underline flag is added with OR so
     * existing paint flags survive, and tinting the background to the banner color with zero
     * elevation makes the button look like a link.
     */
    public final void styleUnderlinedButton(Button button, String textColor) {
        if (!StringUtils.isNullOrEmpty(textColor)) {
            button.setTextColor(Color.parseColor(textColor));
        }

        button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        button.getBackground().setTint(Color.parseColor(bannerData.getBackgroundColor()));
        button.setElevation(0);
    }

    /**
     * Used for the additional-description slot, which is forced visible because the caller has
     * already checked that there is text to show.
     */
    public final void bindTextView(TextView textView, CalendarItemStyle calendarItemStyle) {
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor((String) calendarItemStyle.textColor));
        String fontStyle = (String) calendarItemStyle.shape;
        if (fontStyle != null)
            q_2.public_(activity, textView, fontStyle);
    }

    /**
     * The border drawable is built first from the accept-all button's colors. The tints below act
     * on the current background and icon. Focused, they are applied only when both focus colors
     * are non-empty, so otherwise the previous tint stays. Unfocused, the colors are swapped: the
     * background takes the description text color and the icon takes the banner background. The
     * border drawable replaces the background only when borderWidth is non-empty.
     */
    public final void setCloseIconTint(boolean isFocused, BannerLink acceptAllButtonUIProperty) {


        GradientDrawable shapeDrawable = e_2.super_(
                isFocused,
                acceptAllButtonUIProperty.borderColor,
                acceptAllButtonUIProperty.focusBackgroundColor,
                bannerData.getBackgroundColor(),
                (String) bannerData.bannerUIProperty.summaryTitleDescriptionTextProperty.textColor,
                closeIcon
        );

        if (isFocused) {
            if (!StringUtils.isNullOrEmpty(acceptAllButtonUIProperty.focusBackgroundColor)
                    && !StringUtils.isNullOrEmpty(acceptAllButtonUIProperty.focusTextColor)) {
                closeIcon.getBackground().setTint(Color.parseColor(acceptAllButtonUIProperty.focusBackgroundColor));
                closeIcon.getDrawable().setTint(Color.parseColor(acceptAllButtonUIProperty.focusTextColor));
            }
        } else {
            closeIcon.getBackground().setTint(Color.parseColor((String) bannerData.bannerUIProperty.summaryTitleDescriptionTextProperty.textColor));
            closeIcon.getDrawable().setTint(Color.parseColor(bannerData.getBackgroundColor()));
        }

        if (!StringUtils.isNullOrEmpty(acceptAllButtonUIProperty.borderWidth)) {
            closeIcon.setBackground(shapeDrawable);
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Each id check is independent, but a view has one id, so at most one branch runs per
        // call.
        if (v.getId() == R.id.btn_accept_TV) {
            e_2.continue_(hasFocus, bannerData.bannerUIProperty.acceptAllButtonProperty, acceptButton);
        }

        if (v.getId() == R.id.btn_reject_TV) {
            e_2.continue_(hasFocus, bannerData.bannerUIProperty.rejectAllButtonProperty, rejectButton);
        }

        if (v.getId() == R.id.btn_mp_TV) {
            e_2.continue_(hasFocus, bannerData.bannerUIProperty.showPreferencesButtonProperty, partnersButton);
        }

        if (v.getId() == R.id.btn_VL_link_TV) {
            e_2.continue_(hasFocus, bannerData.vendorListButtonProperty, vendorListButton);
        }

        if (v.getId() == R.id.tv_close_banner_text) {
            ThemeConfig uiProperty = bannerData.themeConfig;
            BannerLink closeTextButtonName = uiProperty.owner;
            if (ViewStyler.isTrue(closeTextButtonName.showAsButton)) {
                e_2.continue_(hasFocus, closeTextButtonName, closeTextButton);

            } else {
                String textColor = uiProperty.getCloseButtonTextColor();

                // The non-button close text drops its underline while focused and regains it,
                // along with the banner-colored background, through styleUnderlinedButton when
                // focus leaves.
                if (hasFocus) {
                    e_2.continue_(true, closeTextButtonName, closeTextButton);
                    closeTextButton.setPaintFlags(closeTextButton.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    styleUnderlinedButton(closeTextButton, textColor);
                }
            }
        }

        // The close icon uses the accept-all button's focus colors instead of its own property.
        if (v.getId() == R.id.tv_close_banner) {
            this.setCloseIconTint(hasFocus, bannerData.bannerUIProperty.acceptAllButtonProperty);
        }
    }

    /**
     * A branch acts only when e_2.const_(keyCode, event) returns 21, and then hands the callback a
     * fixed code per view: 11 accept, 12 reject, 13 close icon, 15 vendor list, 16 close text. The
     * method always returns false, so the event also continues to the view's default handling.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v.getId() == R.id.btn_accept_TV && e_2.const_(keyCode, event) == 21) {
            callback.handleAction(11);
        }

        if (v.getId() == R.id.btn_reject_TV && e_2.const_(keyCode, event) == 21) {
            callback.handleAction(12);
        }

        // For the partners button, the display reason 210 and a ConsentRecord(5) are sent to the
        // event listener before the banner is removed. Only then is screen 1 shown, so the
        // listener hears about it first.
        if (v.getId() == R.id.btn_mp_TV && e_2.const_(keyCode, event) == 21) {
            // report why the preference center is shown, then open it
            OTUIDisplayReason displayReason = new OTUIDisplayReason(210, OTUIDisplayReason.getResponseMessage(210));
            ConsentRecord consentRecord = new ConsentRecord(5);
            consentRecord.displayReason = displayReason;
            q_2.while_(consentRecord, callback.eventListener);
            callback.removeBanner();
            callback.showScreen(1);
        }

        if (v.getId() == R.id.tv_close_banner && e_2.const_(keyCode, event) == 21) {
            callback.handleAction(13);
        }

        if (v.getId() == R.id.tv_close_banner_text && e_2.const_(keyCode, event) == 21) {
            callback.handleAction(16);
        }

        if (v.getId() == R.id.btn_VL_link_TV && e_2.const_(keyCode, event) == 21) {
            callback.handleAction(15);
        }

        return false;
    }

}
