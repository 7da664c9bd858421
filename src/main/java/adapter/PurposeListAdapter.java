/*
 * Binds a list of description records into clickable rows. Each row shows its record's description
 * plus one shared title, which is parsed once when the adapter is built. Text colour, size and
 * highlight come from the style configuration, and a single fallback colour is used when a style
 * colour is empty. Clicking a row hands a newly built consent-preference dialog to a click
 * listener. Item selections are passed on to an optional outer listener.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.ui.ConsentPreferenceDialog;
import app.callbacks.ConsentChecker;
import app.callbacks.LogHelper;
import app.keyframes.util.StringUtils;
import app.model.DescriptionRecord;
import app.support.GroupSource;
import app.support.OtPcUiProperty;
import app.ui.BannerEvents;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

import java.util.ArrayList;

import org.json.JSONException;

public final class PurposeListAdapter
extends RecyclerView.Adapter
        implements BannerEvents {

    public final Context context;
    public final ArrayList items;
    public final OTConfiguration otConfig;
    public final String groupName;
    public final String hintText;
    public final String fallbackColor;
    public final OtPcUiProperty styleConfig;
    public final BannerEvents listener;
    public final boolean isGrouped;
    public final ConsentChecker consentStore;
    public final GroupSource parsedData;

    public PurposeListAdapter(final Context context,
            final ArrayList items,
            final String groupName,
            final String hintText,
            final OtPcUiProperty styleConfig,
            final String fallbackColor,
            final BannerEvents listener,
            final ConsentChecker consentStore,
            final boolean isGrouped) {

        // Starts as null so that a JSONException while building the parsed data leaves parsedData
        // null; onBindViewHolder then skips setting the title instead of failing.
        GroupSource data = null;

        this.otConfig = null;
        this.context = context;
        this.items = items;
        this.groupName = groupName;
        this.hintText = hintText;
        this.fallbackColor = fallbackColor;
        this.styleConfig = styleConfig;
        this.listener = listener;
        this.consentStore = consentStore;
        this.isGrouped = isGrouped;

        // The parse runs once per adapter, from the context and the consent store, so every row
        // shares the same title.
        try {
            data = new com.google.firebase.crashlytics.internal.persistence.c_2(context, 3, 0)
                    .if_(consentStore, com.google.common.reflect.q_2.try_(context, null));
        }
        catch (final JSONException e) {
            LogHelper.logException(e, new StringBuilder("error in parsing ucp data "), 6, "OneTrust");
        }

        this.parsedData = data;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Every row inflates the same layout whatever the viewType. The holder's descriptionView
        // and titleView are taken from the item_title and item_status views, and the whole
        // main_layout becomes the click target.
        final View view = LayoutInflater.from(parent.getContext()).inflate(com.lansano.otpublishers.headless.e_2.ot_uc_purposes_item_list, parent, false);

        final PurposeHeaderViewHolder header = new PurposeHeaderViewHolder(view);
        header.descriptionView = view.findViewById(com.lansano.otpublishers.headless.d.item_title);
        header.titleView = view.findViewById(com.lansano.otpublishers.headless.d.item_status);
        header.sdkListContainer = view.findViewById(com.lansano.otpublishers.headless.d.main_layout);

        return header;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final PurposeHeaderViewHolder headerHolder = (PurposeHeaderViewHolder) holder;
        // The holder's current adapter position, not the position argument, selects the record.
        // Each item is cast to DescriptionRecord, so the list must hold only that type.
        final int adapterPos = headerHolder.getAdapterPosition();

        final DescriptionRecord item = (DescriptionRecord) this.items.get(adapterPos);
        final OtPcUiProperty pref = this.styleConfig;
        final String textColor = (String) pref.primaryStyle.textColor;
        // Uses the primary style's text colour unless it is empty, otherwise the fallback colour.
        // For example, an empty text colour with fallback "#FFFFFF" gives white text on both the
        // description and the title; a null fallback leaves the colour unset.
        final String desc = !StringUtils.isEmpty(textColor) ? textColor : this.fallbackColor;
        final TextView descView = headerHolder.descriptionView;
        final String text = item.description;

        if (text != null) {
            descView.setText(text);
        }
        if (desc != null) {
            descView.setTextColor(Color.parseColor(desc));
        }
        final com.google.android.exoplayer2.util.u descTextStyle = (com.google.android.exoplayer2.util.u) pref.textSizeStyle.insets;
        // The size string is parsed as a float and applied in the TextView's default scaled-pixel
        // unit; the same size is reused for the title below.
        if (!StringUtils.isEmpty((String) descTextStyle.new_)) {
            descView.setTextSize(Float.parseFloat((String) descTextStyle.new_));
        }
        final String titleText = this.parsedData != null ? (String) this.parsedData.title : null;
        final TextView titleView = headerHolder.titleView;
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (desc != null) {
            titleView.setTextColor(Color.parseColor(desc));
        }
        if (!StringUtils.isEmpty((String) ((com.google.android.exoplayer2.util.u) pref.textSizeStyle.insets).new_)) {
            titleView.setTextSize(Float.parseFloat((String) ((com.google.android.exoplayer2.util.u) pref.textSizeStyle.insets).new_));
        }
        final String highlight = pref.highlightColor;
        // The highlight colour, or the fallback colour when it is empty, is passed with the title
        // view to a styling helper.
        final String label = !StringUtils.isEmpty(highlight) ? highlight : this.fallbackColor;
        if (label != null) {
            com.google.android.material.shape.e_2.public_(titleView, label);
        }
        // A new dialog and click listener are built on every bind, and the dialog is tagged
        // through its arguments bundle, so each bound row holds its own dialog instance carrying
        // this adapter's otConfig.
        final ConsentPreferenceDialog dialog = new ConsentPreferenceDialog();
        final Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TAG", "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG");
        dialog.setArguments(bundle);
        dialog.otConfig = this.otConfig;

        final ConsentClickListener listener5 = new ConsentClickListener(this, dialog, headerHolder, 0);
        headerHolder.sdkListContainer.setOnClickListener(listener5);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onItemSelected(final int position) {
        // Selection events are dropped when no outer listener was supplied.
        if (this.listener != null) {
            this.listener.onItemSelected(position);
        }
    }
}
