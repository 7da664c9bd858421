/*
 * Shows one row per entry of the supplied purposes list, each with a title, a status line and a
 * clickable layout. The constructor builds ucpData once from the context and the consent checker,
 * so every row's status line shows the same ucpData description. Binding styles both text views
 * from the OtPcUiProperty and falls back to defaultColor when a configured color is empty. Each
 * bind also gives the row a new ConsentPreferenceDialog, wired through a ConsentClickListener.
 * onItemSelected relays selections to the BannerEvents listener passed in.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.u;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.R;

import consent.sdk.internal.core.common.StringUtils;
import app.callbacks.ConsentChecker;
import app.callbacks.ConsentUtils;
import consent.sdk.internal.core.ui.BannerEvents;
import app.banner.ui.ConsentPreferenceDialog;
import app.model.PlaylistRecord;
import app.support.CalendarItemStyle;
import app.support.GroupSource;
import app.support.OtPcUiProperty;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Adapter for OT UC purposes list.
 * Inflates ot_uc_purposes_item_list layout for each item.
 */
public final class PurposeListAdapter2 extends RecyclerView.Adapter implements BannerEvents {

    /** Context for accessing resources and inflating views. */
    public final Context context;

    /** List of purposes to display. */
    public final ArrayList items;

    public final String ucpJson;

    public final String groupId;

    public final String defaultColor;

    public final GroupSource ucpData;

    /** OT UI properties configuration for styling purpose items. */
    public final OtPcUiProperty config;

    /** OT banner events listener. */
    public final BannerEvents listener;

    public final ConsentChecker consentPreferences;

    public final boolean showToggle;

    public final OTConfiguration otConfig;

    /**
     * Constructor for PurposeListAdapter2.
     *
     * @param context Context for inflating views.
     * @param purposes List of purposes to display.
     * @param config OT UI properties for styling.
     */
    public PurposeListAdapter2(Context context,
                        ArrayList purposes,
                        String ucpOtGroups,
                        String ucpJson,
                        OtPcUiProperty config,
                        String defaultColor,
                        BannerEvents listener,
                        ConsentChecker consentPreferences,
                        boolean showToggle) {

        GroupSource groupSource;
        this.context = context;
        this.items = purposes;
        this.ucpJson = ucpJson;
        this.groupId = ucpOtGroups;
        this.defaultColor = defaultColor;
        this.config = config;
        this.listener = listener;
        this.consentPreferences = consentPreferences;
        this.showToggle = showToggle;
        // otConfig is always null here, so each dialog created in onBindViewHolder receives null
        // as its configuration.
        this.otConfig = null;
        // If parsing fails with JSONException, the error is logged and ucpData stays null.
        // onBindViewHolder then treats the row as having no description.
        try {
            com.google.firebase.crashlytics.internal.persistence.c_2 fileUtils = new com.google.firebase.crashlytics.internal.persistence.c_2(context, 3, 0);
            groupSource = fileUtils.if_(consentPreferences, com.google.common.reflect.q_2.try_(context, null));
        } catch (JSONException e) {
            String str = "error in parsing ucp data ";
            ConsentUtils.logException(e, new StringBuilder(str), 6, "OneTrust");
            groupSource=null;
        }
        this.ucpData = groupSource;
    }

    /**
     * Creates a view holder and inflates ot_uc_purposes_item_list layout for each item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ot_uc_purposes_item_list, parent, false);

        PurposeViewHolder holder = new PurposeViewHolder(itemView);
        // Views are looked up once per holder, so binding only has to set their content.
        holder.titleText = itemView.findViewById(R.id.item_title);
        holder.statusText = itemView.findViewById(R.id.item_status);
        holder.mainLayout = itemView.findViewById(R.id.main_layout);

        return holder;
    }

    /**
     * Binds purpose data to the view holder and applies OT UI styling configuration.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        PurposeViewHolder itemHolder = (PurposeViewHolder) holder;

        // The row index comes from the holder's adapter position, not from the position argument.
        int newPosition = itemHolder.getAdapterPosition();

        PlaylistRecord playlistClick = (PlaylistRecord) items.get(newPosition);

        OtPcUiProperty config = this.config;

        // Fetch color property from uiProperty
        String textColor = (String) config.colorProperty.textColor;

        String defaultColor = this.defaultColor;

        // An empty or null color from the UI properties falls back to defaultColor. If both are
        // null, the text keeps the color set in its layout.
        if(StringUtils.isNullOrEmpty(textColor)){
            textColor = defaultColor;
        }

        // Title
        if (playlistClick.title != null) {
            itemHolder.titleText.setText(playlistClick.title);
        }
        if (textColor != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as an empty defaultColor, and nothing in this method catches it.
            itemHolder.titleText.setTextColor(Color.parseColor(textColor));
        }
        CalendarItemStyle titleStyle = config.titleStyle;
        // The size string from the title style's font property is parsed as a float and applied in
        // sp, so "16" gives 16sp. A non-numeric value throws NumberFormatException.
        if (!StringUtils.isNullOrEmpty((String) ((u) titleStyle.fontProperty).new_)) {
            itemHolder.titleText.setTextSize(Float.parseFloat((String) ((u) titleStyle.fontProperty).new_));
        }

        // The description comes from the shared ucpData, so it is the same on every row. When
        // ucpData is null, the status view keeps whatever text it already had.
        String description = ucpData != null ? (String) ucpData.description : null;
        if (description != null) {
            itemHolder.statusText.setText(description);
        }
        if (textColor != null) {
            itemHolder.statusText.setTextColor(Color.parseColor(textColor));
        }
        // The status line also takes its size from config.titleStyle, so the title and the status
        // share one size setting.
        CalendarItemStyle statusStyle = config.titleStyle;
        if (!StringUtils.isNullOrEmpty((String) ((u) statusStyle.fontProperty).new_)) {
            itemHolder.statusText.setTextSize(Float.parseFloat((String) ((u) statusStyle.fontProperty).new_));
        }

        String backgroundColor = config.statusBackground;
        // This uses the same fallback as the text color: an empty statusBackground is replaced by
        // defaultColor.
        if(StringUtils.isNullOrEmpty(backgroundColor)){
            backgroundColor = defaultColor;
        }

        // Apply the status background if a color is available
        if (backgroundColor != null) {
            com.google.android.material.shape.e_2.public_(itemHolder.statusText, backgroundColor);
        }

        // Set click listener
        ConsentPreferenceDialog fragment = new ConsentPreferenceDialog();
        // A new dialog is built on every bind, and its FRAGMENT_TAG argument is set before the
        // click listener captures it.
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TAG", "OT_CONSENT_PREF_FRAGMENT_TAG");
        fragment.setArguments(bundle);
        fragment.otConfig = otConfig;
        // The listener receives this adapter, the dialog and the holder, with type 1.
        itemHolder.mainLayout.setOnClickListener(new ConsentClickListener(this, fragment, itemHolder, 1));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Forwards item selection event to the listener.
     */
    @Override
    public void onItemSelected(int position) {
        // When there is no listener, the selection is dropped.
        if (this.listener != null) {
            this.listener.onItemSelected(position);
        }
    }

}
