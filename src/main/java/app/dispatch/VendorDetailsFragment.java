/*
 * Shows one vendor's name, privacy notice and consent checkbox on a TV screen, colored from
 * ColorConfig. onCreateView loads the vendor from vendorJson into the VendorDataStore singleton,
 * wires the key and focus listeners, and sets the checkbox from the JSON "consent" value. Consent
 * changes are forwarded to vendorListFragment, and back or helper-mapped keys go to its
 * handleAction. For this reason, vendorJson and vendorListFragment must be set before the view is
 * created. Focus changes switch the consent row and the privacy notice between the focus link
 * colors and the unfocused colors worked out at creation.
 */
package app.dispatch;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;

import app.consent.model.UiEventListener;
import app.dispatch.data.ColorConfig;
import app.dispatch.data.VendorDataStore;
import app.keyframes.StringUtils;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.R;

import org.json.JSONObject;

public class VendorDetailsFragment extends Fragment implements View.OnKeyListener,View.OnFocusChangeListener {
    public TextView vendorNameText;
    public TextView privacyNoticeText;
    public VendorDataStore vendorData;
    public JSONObject vendorJson;
    public CardView consentCard;
    public TextView consentLabel;
    public CheckBox consentCheckBox;
    public LinearLayout consentLayout;
    public LinearLayout vendorListLayout;
    public RelativeLayout detailsLayout;
    public ScrollView scrollView;
    public ColorConfig uiConfig;
    public Context context;
    public CustomVendorListFragment vendorListFragment;
    public UiEventListener otUtils;
    public OTPublishersHeadlessSDK sdk;
    /**
     * While true, checkbox changes are not forwarded to the vendor list. Both onKey and
     * onCreateView clear it before calling setChecked.
     */
    public boolean suppressCheckEvents = true;
    /**
     * Background color for unfocused rows, derived from the configured background in onCreateView.
     * onFocusChange and applyColors parse it, so it must be set before focus can move.
     */
    public String unfocusedColor;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.tv_vd_card_consent) {
            if (hasFocus) {
                applyColors(uiConfig.focusColors.linkColors.linkFocusTextColor, uiConfig.focusColors.linkColors.linkFocusBGColor);
                consentCard.setCardElevation(6.0f);
            } else {
                applyColors(uiConfig.getTextColor(), unfocusedColor);
                consentCard.setCardElevation(1.f);
            }
        }

        if (v.getId() == R.id.vendors_privacy_notice_tv) {
            if (hasFocus) {
                privacyNoticeText.setBackgroundColor(Color.parseColor(uiConfig.focusColors.linkColors.linkFocusBGColor));
                privacyNoticeText.setTextColor(Color.parseColor(uiConfig.focusColors.linkColors.linkFocusTextColor));
            } else {
                privacyNoticeText.setBackgroundColor(Color.parseColor(unfocusedColor));
                privacyNoticeText.setTextColor(Color.parseColor(uiConfig.getTextColor()));
            }
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // When const_ gives 21 on the consent card, the box is toggled. Suppression is cleared
        // first, so the listener forwards the new state.
        if (v.getId() == R.id.tv_vd_card_consent && com.google.android.material.shape.e_2.const_(keyCode, event) == 21) {
            suppressCheckEvents = false;
            consentCheckBox.setChecked(!consentCheckBox.isChecked());
        }

        // The same value on the privacy notice passes the vendor id and the privacy notice text to
        // return_.
        if (v.getId() == R.id.vendors_privacy_notice_tv && com.google.android.material.shape.e_2.const_(keyCode, event) == 21) {
          com.google.android.material.shape.e_2.return_(getActivity(), vendorData.vendorId, vendorData.privacyNotice, uiConfig.focusColors.linkColors);
        }

        // Back is acted on only at ACTION_UP, so the down event does not also send 23; the method
        // still returns false for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            vendorListFragment.handleAction(23);
        }

        // Only this case consumes the key. Every other path returns false, so the view's default
        // key handling still runs.
        if (com.google.android.material.shape.e_2.const_(keyCode, event) == 24) {
            vendorListFragment.handleAction(24);
            return true;
        }

        return false;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is kept here because onCreateView uses it for both the TV check and the
        // themed inflater.
        context = getContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater;
        int layoutId = R.layout.ot_vendor_details_tv_fragment;
        if (StringUtils.isTvDevice(context)) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_NoActionBar);
            localInflater = inflater.cloneInContext(contextThemeWrapper);
        }
        View view = localInflater.inflate(layoutId, container, false);

        vendorData = VendorDataStore.getInstance();
        vendorNameText = view.findViewById(R.id.vendor_name_tv);
        privacyNoticeText = view.findViewById(R.id.vendors_privacy_notice_tv);
        detailsLayout = view.findViewById(R.id.vd_linearLyt_tv);
        consentCard = view.findViewById(R.id.tv_vd_card_consent);
        consentLayout = view.findViewById(R.id.vd_consent_lyt);
        vendorListLayout = view.findViewById(R.id.vd_li_lyt);
        consentLabel = view.findViewById(R.id.vd_consent_label_tv);
        consentCheckBox = view.findViewById(R.id.tv_vd_consent_cb);
        scrollView = view.findViewById(R.id.bg_main);


        // The listener reads vendorData and uiConfig only when it fires. uiConfig is assigned
        // further down, before the first setChecked call.
        consentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(suppressCheckEvents) return;
                vendorListFragment.handleVendorConsentUpdateOnClick
                        (isChecked,vendorData.vendorType,vendorData.vendorId,uiConfig.getSdkId());
            }
        });

        consentCard.setOnKeyListener(this);
        consentCard.setOnFocusChangeListener(this);
        privacyNoticeText.setOnKeyListener(this);
        privacyNoticeText.setOnFocusChangeListener(this);
        vendorListLayout.setVisibility(View.GONE);
        // The vendor is always loaded as type "google" from vendorJson, which must be non-null
        // here.
        vendorData.loadVendorData(vendorJson, "google");
        uiConfig = ColorConfig.getInstance();
        scrollView.setSmoothScrollingEnabled(true);
        vendorNameText.setText(vendorData.vendorName);
        privacyNoticeText.setText(vendorData.privacyNotice);
        consentLabel.setText(uiConfig.getConsentLabel(false));
        consentCard.setVisibility(View.VISIBLE);

        // Suppression is cleared before the first setChecked, so if the stored state differs from
        // the box's current state, the listener forwards it to vendorListFragment. Example: optInt
        // gives 0 when "consent" is missing, so the box stays unchecked, while a value of 1 checks
        // it.
        suppressCheckEvents = false;
        int isConsentGiven = vendorJson.optInt("consent");
        consentCheckBox.setChecked((isConsentGiven == 1));

        com.google.android.material.shape.e_2 f = new com.google.android.material.shape.e_2();
        unfocusedColor = f.while_(uiConfig.getBackgroundColor());
 
		String textColor = uiConfig.getTextColor();
        vendorNameText.setTextColor(Color.parseColor(textColor));
        privacyNoticeText.setTextColor(Color.parseColor(textColor));
        detailsLayout.setBackgroundColor(Color.parseColor(uiConfig.getBackgroundColor()));
        consentCard.setCardElevation(1.f);
        // Starts the consent row in its unfocused look, matching the elevation of 1 set just
        // above.
        applyColors(textColor, unfocusedColor);

        return view;
    }

    // Tints the consent checkbox and label, and colors the consent row background.
    public final void applyColors(String textColor, String backgroundColor) {
        // The checked state and the default state both map to textColor, so the tint does not
        // change with the box's state. Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}

        };
        int[] colors = new int[]{
                Color.parseColor(textColor),
                Color.parseColor(textColor)
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        CompoundButtonCompat.new_(consentCheckBox, colorStateList);
        consentLabel.setTextColor(Color.parseColor(textColor));
        consentLayout.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    /**
     * Focuses the privacy notice when it has text and falls back to the consent card; does nothing
     * if neither view exists yet.
     */
    public final void requestInitialFocus() {
        if ((privacyNoticeText != null) && !StringUtils.isNullOrEmpty(privacyNoticeText.getText().toString())) {
            privacyNoticeText.requestFocus();
        } else if (consentCard != null) {
            consentCard.requestFocus();
        }
    }
}
