/*
 * Binds one list row per subgroup taken from the group source. Each row shows the subgroup's name
 * and description, a consent switch whose state comes from the consent checker, and two nested
 * lists built from the subgroup's custom_attribute and children. Styling comes from the shared UI
 * property object and falls back to the default text color string or to color resources when a
 * style value is empty. Consent changes reported to this adapter are passed on to the listener,
 * and both nested adapters get the same listener and checker.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.util.ArrayList;

import app.BannerEvents;
import app.callbacks.ConsentChecker;
import app.model.SubGroup;
import app.support.CalendarItemStyle;
import app.support.GroupSource;
import app.support.OtPcUiProperty;
import app.util.StringUtils;

public final class ConsentPreferencesAdapter extends RecyclerView.Adapter implements BannerEvents {
    public final ConsentChecker consentChecker;
    public final String defaultTextColor;
    public String groupDescription;
    public String groupName;
    public final BannerEvents listener;
    public final Context context;
    public final OtPcUiProperty config;

    /**
     * This is the group source's own list, not a copy. Every element is read back as a SubGroup,
     * and its size is the item count.
     */
    public final ArrayList subGroups;

    public ConsentPreferencesAdapter(Context context, GroupSource groupSource, OtPcUiProperty otPcUiProperty, String str, BannerEvents bannerEvents, ConsentChecker consentChecker) {
        this.context = context;
        this.config = otPcUiProperty;
        this.subGroups = (ArrayList) groupSource.subGroups;
        this.defaultTextColor = str;
        this.listener = bannerEvents;
        this.consentChecker = consentChecker;
    }

    @Override
    public final int getItemCount() {
        return this.subGroups.size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so an item's id changes if the list is reordered.
        return i;
    }

    /**
     * Both nested adapters get the same name, description, styling, listener and checker, and z is
     * the row switch state. custom_attribute feeds recycler and children feeds nestedList, which
     * matches the counts set on their layout managers in onBindViewHolder.
     */
    public final void setupNestedAdapters(RowHolder rowHolder, SubGroup subGroup, boolean z) {
        PurposeListAdapter2 purposeListAdapter2 = new PurposeListAdapter2(this.context, subGroup.custom_attribute, this.groupName, this.groupDescription, this.config, this.defaultTextColor, this.listener, this.consentChecker, z);
        PurposeListAdapter purposeListAdapter = new PurposeListAdapter(this.context, subGroup.children, this.groupName, this.groupDescription, this.config, this.defaultTextColor, this.listener, this.consentChecker, z);
        rowHolder.recycler.setAdapter(purposeListAdapter2);
        rowHolder.nestedList.setAdapter(purposeListAdapter);
    }

    public final void applyTextStyle(CalendarItemStyle calendarItemStyle, TextView textView, String str) {
        // A non-empty textColor in the style wins, otherwise defaultTextColor is used.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so both
        // must be color strings such as "#333333".
        textView.setTextColor(Color.parseColor(StringUtils.isEmpty((String) calendarItemStyle.textColor) ? this.defaultTextColor : (String) calendarItemStyle.textColor));
        textView.setText(str);
        // The size is changed only when the insets string is non-empty. It is parsed as a float,
        // so "14" gives 14 scaled pixels and a non-numeric value throws NumberFormatException.
        if (!StringUtils.isEmpty((String) ((com.google.android.exoplayer2.util.u) calendarItemStyle.insets).new_)) {
            textView.setTextSize(Float.parseFloat((String) ((com.google.android.exoplayer2.util.u) calendarItemStyle.insets).new_));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RowHolder rowHolder = (RowHolder) viewHolder;
        // Uses the position argument. The click listener below captures this value.
        int adapterPosition = i;
        SubGroup subGroup = (SubGroup) this.subGroups.get(adapterPosition);
        RecyclerView nestedList = rowHolder.nestedList;
        nestedList.getContext();
        // Orientation 1 is vertical, and private_ is set to the child count before the manager is
        // attached.
        LinearLayoutManager nestedLayoutManager = new LinearLayoutManager(1);
        nestedLayoutManager.private_ = subGroup.children.size();
        nestedList.setLayoutManager(nestedLayoutManager);
        RecyclerView recycler = rowHolder.recycler;
        recycler.getContext();
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(1);
        recyclerLayoutManager.private_ = subGroup.custom_attribute.size();
        recycler.setLayoutManager(recyclerLayoutManager);
        // These are adapter fields, not per row. Each bind sets them from this subgroup. That
        // value is then shown and passed to the nested adapters.
        this.groupName = subGroup.groupName;
        this.groupDescription = subGroup.groupDescription;
        OTLogger.do_(3, "OTConsentPreferencesAdapter", "error in setting subgroup consent parent " + subGroup.custom_attribute.size());
        // Passing null gives each nested list a pool of its own instead of one shared across rows.
        nestedList.setRecycledViewPool(null);
        recycler.setRecycledViewPool(null);
        boolean z = true;
        // Only a status of exactly 1 counts as consented. Any other value, such as 0 or -1, leaves
        // the switch off.
        if (this.consentChecker.getConsentStatus(subGroup.groupId) != 1) {
            z = false;
        }
        SwitchCompat switchCompat = rowHolder.toggle;
        switchCompat.setChecked(z);
        OtPcUiProperty otPcUiProperty = this.config;
        String str = otPcUiProperty.backgroundColor;
        // An empty background color leaves the container's current background as it is. container
        // is the purpose_divider view.
        if (!StringUtils.isEmpty(str)) {
            rowHolder.container.setBackgroundColor(Color.parseColor(str));
        }
        if (z) {
            applyCheckedColors(switchCompat);
        } else {
            applyUncheckedColors(switchCompat);
        }
        // subtitle shows the group name and title shows the description, both in textStyle.
        // descriptionStyle may then override only the title's text size.
        applyTextStyle(otPcUiProperty.textStyle, rowHolder.subtitle, this.groupName);
        applyTextStyle(otPcUiProperty.textStyle, rowHolder.title, this.groupDescription);
        CalendarItemStyle calendarItemStyle = otPcUiProperty.descriptionStyle;
        if (!StringUtils.isEmpty((String) ((com.google.android.exoplayer2.util.u) calendarItemStyle.insets).new_)) {
            rowHolder.title.setTextSize(Float.parseFloat((String) ((com.google.android.exoplayer2.util.u) calendarItemStyle.insets).new_));
        }
        // The click listener gets the adapter, subgroup, holder and bound position. isChecked
        // equals z here because setChecked(z) ran above, so the nested adapters start in the
        // switch's state.
        switchCompat.setOnClickListener(new PurposeClickListener(this, subGroup, rowHolder, adapterPosition));
        boolean isChecked = switchCompat.isChecked();
        setupNestedAdapters(rowHolder, subGroup, isChecked);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same layout, and the view type argument is not used.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.lansano.otpublishers.headless.e_2.ot_uc_purposes_list, viewGroup, false);
        RowHolder rowHolder = new RowHolder(inflate);
        // Field names and view ids are crossed: subtitle holds purpose_name and title holds
        // purpose_description. That is why the bind step puts the name into subtitle.
        rowHolder.subtitle = (TextView) inflate.findViewById(com.lansano.otpublishers.headless.d.purpose_name);
        rowHolder.title = (TextView) inflate.findViewById(com.lansano.otpublishers.headless.d.purpose_description);
        rowHolder.nestedList = (RecyclerView) inflate.findViewById(com.lansano.otpublishers.headless.d.consent_preferences_list_child);
        rowHolder.recycler = (RecyclerView) inflate.findViewById(com.lansano.otpublishers.headless.d.consent_preferences_list_topic);
        rowHolder.toggle = (SwitchCompat) inflate.findViewById(com.lansano.otpublishers.headless.d.purpose_toggle);
        rowHolder.container = inflate.findViewById(com.lansano.otpublishers.headless.d.purpose_divider);
        return rowHolder;
    }

    /**
     * The track gets the same light grey in both states, and only the thumb differs. A non-empty
     * uncheckedThumbColor wins, otherwise contentTextColorOT is used.
     */
    public final void applyUncheckedColors(SwitchCompat switchCompat) {
        switchCompat.getTrackDrawable().setTint(ContextCompat.getColor(this.context, com.lansano.otpublishers.headless.a_2.light_greyOT));
        OtPcUiProperty otPcUiProperty = this.config;
        if (!StringUtils.isEmpty(otPcUiProperty.uncheckedThumbColor)) {
            switchCompat.getThumbDrawable().setTint(Color.parseColor(otPcUiProperty.uncheckedThumbColor));
        } else {
            switchCompat.getThumbDrawable().setTint(ContextCompat.getColor(this.context, com.lansano.otpublishers.headless.a_2.contentTextColorOT));
        }
    }

    /**
     * This is the on-state counterpart of applyUncheckedColors. It falls back to colorPrimaryOT
     * when checkedThumbColor is empty.
     */
    public final void applyCheckedColors(SwitchCompat switchCompat) {
        switchCompat.getTrackDrawable().setTint(ContextCompat.getColor(this.context, com.lansano.otpublishers.headless.a_2.light_greyOT));
        OtPcUiProperty otPcUiProperty = this.config;
        if (!StringUtils.isEmpty(otPcUiProperty.checkedThumbColor)) {
            switchCompat.getThumbDrawable().setTint(Color.parseColor(otPcUiProperty.checkedThumbColor));
        } else {
            switchCompat.getThumbDrawable().setTint(ContextCompat.getColor(this.context, com.lansano.otpublishers.headless.a_2.colorPrimaryOT));
        }
    }

    @Override
    public final void onConsentChanged(int i) {
        // With a null listener the call does nothing.
        BannerEvents bannerEvents = this.listener;
        if (bannerEvents != null) {
            bannerEvents.onConsentChanged(i);
        }
    }
}
