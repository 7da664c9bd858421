/*
 * Binds a list of PurposeOptionsModel items to rows that show either a checkbox or a radio button,
 * picked by optionType and choiceType. Custom preference rows use a checkbox for MULTI_CHOICE or a
 * radio button for SINGLE_CHOICE, and topic rows use a checkbox. Checked state is read from the
 * ConsentChecker's stored consent, and clicks are handed to ConsentToggleListener or
 * ClickDispatcher together with this adapter. selectedPosition is shared between the radio
 * buttons' change listener and later binds, so the checked radio button survives view recycling.
 */
package adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.consent.sdk.core.common.StringUtils;
import app.callbacks.ConsentChecker;
import app.callbacks.ConsentEncoder;
import app.listeners.ClickDispatcher;
import app.consent.sdk.core.ui.BannerEvents;
import app.model.PurposeOptionsModel;
import app.support.CalendarItemStyle;
import app.support.OtPcUiProperty;

import com.google.android.exoplayer2.util.u;
import com.lansano.otpublishers.headless.d;
import com.lansano.otpublishers.headless.e_2;

import java.util.ArrayList;
import java.util.List;

public final class OptionsAdapter extends RecyclerView.Adapter implements BannerEvents {
    public final List items;
    public final boolean enabled;
    public final String optionType;
    public final String colorValue;
    public final String choiceType;
    public final ConsentChecker consentHelper;
    public final OtPcUiProperty themeConfig;
    /**
     * Index of the radio row last checked, or -1 when none has been; binds compare each row
     * against it.
     */
    public int selectedPosition;
    /**
     * First radio button bound; once it is set, later binds skip seeding from stored consent.
     */
    public RadioButton selectedRadio;

    public OptionsAdapter(final ArrayList list, final String optionType, final String choiceType, final ConsentChecker consentHelper, final boolean enabled, final String colorValue, final OtPcUiProperty themeConfig) {
        this.selectedPosition = -1;
        this.items = list;
        this.optionType = optionType;
        this.choiceType = choiceType;
        this.consentHelper = consentHelper;
        this.enabled = enabled;
        this.themeConfig = themeConfig;
        this.colorValue = colorValue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Every row inflates both controls, and binding hides the one the row does not use.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(e_2.ot_uc_purposes_options_item, viewGroup, false);
        final OptionViewHolder optionViewHolder = new OptionViewHolder(view);
        optionViewHolder.multiSelection = (CheckBox)view.findViewById(d.multi_selection);
        optionViewHolder.singleSelection = (RadioButton)view.findViewById(d.single_selection);
        return optionViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final OptionViewHolder optionViewHolder = (OptionViewHolder)viewHolder;
        final int adapterPosition = optionViewHolder.getAdapterPosition();
        final CheckBox multiSelection = optionViewHolder.multiSelection;
        // The checkbox's enabled state and tint follow enabled, while the radio button is tinted
        // on every bind.
        multiSelection.setEnabled(this.enabled);
        final CalendarItemStyle adsUiProperty = this.themeConfig.optionTextStyle;
        applyStyle(adsUiProperty, multiSelection, this.colorValue);
        final RadioButton singleSelection = optionViewHolder.singleSelection;
        applyStyle(adsUiProperty, singleSelection, this.colorValue);
        if (this.enabled) {
            // The same parsed colour is passed as both tint arguments; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            ConsentEncoder.setButtonTint(multiSelection, Color.parseColor(this.colorValue), Color.parseColor(this.colorValue));
        }
        ConsentEncoder.setButtonTint(singleSelection, Color.parseColor(this.colorValue), Color.parseColor(this.colorValue));
        if (this.optionType.equals("customPrefOptionType")) {
            if ("MULTI_CHOICE".equals(this.choiceType)) {
                singleSelection.setVisibility(8);
                multiSelection.setVisibility(0);
                multiSelection.setText(((PurposeOptionsModel)this.items.get(adapterPosition)).label);
                // Checked only when the stored custom preference consent is exactly 1; any other
                // value leaves the box unchecked.
                multiSelection.setChecked(this.consentHelper.getCustomPrefConsent(((PurposeOptionsModel)this.items.get(adapterPosition)).id, ((PurposeOptionsModel)this.items.get(adapterPosition)).purposeId, ((PurposeOptionsModel)this.items.get(adapterPosition)).customPrefId) == 1);
                multiSelection.setOnClickListener(new ConsentToggleListener(this, optionViewHolder, adapterPosition, 1));
            }
            else if ("SINGLE_CHOICE".equals(this.choiceType)) {
                singleSelection.setText(((PurposeOptionsModel)this.items.get(adapterPosition)).label);
                // The tag carries the row index to the change listener, so checking row 2 sets
                // selectedPosition to 2.
                singleSelection.setTag(Integer.valueOf(adapterPosition));
                // The listener is attached before the setChecked calls below, so a true from
                // either call also passes through it and records this row in selectedPosition.
                singleSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        if (isChecked) {
                            OptionsAdapter.this.selectedPosition = (Integer)buttonView.getTag();
                        }
                    }
                });
                // With selectedPosition at -1, no row matches and every radio button starts
                // unchecked here.
                singleSelection.setChecked(adapterPosition == this.selectedPosition);
                multiSelection.setVisibility(8);
                singleSelection.setVisibility(0);
                // The first radio button bound takes its state from the stored consent
                if (this.selectedRadio == null) {
                    // Only an exact "OPT_IN" checks the button; userConsentStatus must be non-null
                    // or equals throws NullPointerException.
                    singleSelection.setChecked(((PurposeOptionsModel)this.items.get(adapterPosition)).userConsentStatus.equals("OPT_IN"));
                    this.selectedRadio = singleSelection;
                }
            }
            // Attached for every custom preference row, whatever choiceType is.
            singleSelection.setOnClickListener(new ClickDispatcher(this, optionViewHolder, 3));
        }
        else if (this.optionType.equals("topicOptionType") && this.choiceType.equals("null")) {
            singleSelection.setVisibility(8);
            multiSelection.setVisibility(0);
            // Topic rows show the item's name, whereas custom preference rows show its label.
            multiSelection.setText(((PurposeOptionsModel)this.items.get(adapterPosition)).name);
            multiSelection.setChecked(this.consentHelper.getTopicConsent(((PurposeOptionsModel)this.items.get(adapterPosition)).id, ((PurposeOptionsModel)this.items.get(adapterPosition)).purposeId) == 1);
            multiSelection.setOnClickListener(new ConsentToggleListener(this, optionViewHolder, adapterPosition, 0));
        }
    }

    /**
     * Text colour is set only when s is non-empty; the font property string is parsed as a size in
     * sp, so "14" gives 14sp and a non-numeric value throws NumberFormatException.
     */
    public static void applyStyle(final CalendarItemStyle calendarItemStyle, final CompoundButton compoundButton, final String s) {
        if (!StringUtils.isNullOrEmpty(s)) {
            compoundButton.setTextColor(Color.parseColor(s));
        }
        final String value = (String)((u)calendarItemStyle.fontProperty).new_;
        if (!StringUtils.isNullOrEmpty(value)) {
            compoundButton.setTextSize(Float.parseFloat(value));
        }
    }

    // Event 4 reloads every option
    @Override
    public void onRefresh(final int n) {
        // Any other event number is ignored.
        if (n == 4) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One row per list item, so an empty list shows no rows.
        return this.items.size();
    }
}
