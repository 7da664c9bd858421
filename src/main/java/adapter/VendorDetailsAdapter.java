/*
 * Lists a vendor's purposes from a JSONArray, one row per element. Each bind reads the purpose
 * name through getPurposeField, which may append a count taken from customPrefs. It then applies
 * the text color to the text and to its compound drawables, and finally runs applyTypography when
 * template parameters were given. Any failure during binding is logged, and the row stays as far
 * as binding got.
 */
package adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.u;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.R;

import consent.sdk.internal.core.common.StringUtils;
import app.callbacks.ConsentUtils;
import app.support.CalendarItemStyle;
import app.support.ReportBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for vendor purposes list in the OT vendor details screen.
 */
public final class VendorDetailsAdapter extends RecyclerView.Adapter {

    /** Color for styling vendor purposes text. */
    public final String color;

    /**
     * This is always "iab", as set by the constructor. onBindViewHolder compares it with "general"
     * to choose between the "Name" and "name" keys, so the lowercase key is the one read.
     */
    public final String dataType;

    /** JSON array of vendor purposes. */
    public final JSONArray purposes;

    /** Template parameters for styling. */
    public final ReportBuilder detailModel;

    /** OT configuration object. */
    public final OTConfiguration otConfig;

    /** Values keyed by purpose id, appended to the purpose names. */
    public final JSONObject customPrefs;

    public final String suffix;

    /**
     * Constructor for VendorDetailsAdapter.
     *
     * @param purposeList JSON array of vendor purposes.
     * @param textColor Color for styling purposes text.
     * @param templateParams Template parameters for styling.
     * @param oTConfiguration OT configuration object.
     * @param jsonObject Values keyed by purpose id, appended to the purpose names.
     * @param suffix Text placed after an appended value.
     */
    public VendorDetailsAdapter(JSONArray purposeList, String textColor, ReportBuilder templateParams, OTConfiguration oTConfiguration, JSONObject jsonObject, String suffix) {
        this.dataType = "iab";
        this.purposes = purposeList;
        this.customPrefs = jsonObject;
        this.color = textColor;
        this.detailModel = templateParams;
        this.otConfig = oTConfiguration;
        this.suffix = suffix;
    }

    /**
     * Creates a view holder and inflates ot_vendor_details_purpose_item layout for each item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ot_vendor_details_purpose_item, parent, false);
        VendorPurposeViewHolder holder = new VendorPurposeViewHolder(itemView);
        holder.purposeText = itemView.findViewById(R.id.vd_purpose_item);

        return holder;
    }

    /**
     * Reads key str from the purpose at the holder's adapter position. getString throws
     * JSONException when the key is missing or the position is out of range, which includes -1
     * when the holder has no position.
     */
    public final String getPurposeField(VendorPurposeViewHolder vendorPurposeViewHolder, String str) throws JSONException {
        int adapterPosition = vendorPurposeViewHolder.getAdapterPosition();
        JSONArray jSONArray = this.purposes;
        String string = jSONArray.getJSONObject(adapterPosition).getString(str);
        JSONObject jSONObject = this.customPrefs;
        if (jSONObject != null) {
            // optString returns an empty string when the purpose id has no entry, and an empty
            // value skips the append.
            String count = jSONObject.optString(jSONArray.getJSONObject(vendorPurposeViewHolder.getAdapterPosition()).getString("id"));
            // Append the value only when it is a non-negative number
            if (!StringUtils.isNullOrEmpty(count) && Integer.parseInt(count) >= 0) {
                // Example: for name "Storage", count "3" and suffix "vendors", the builder holds
                // "Storage (3 " and appendTwo receives it together with the suffix and ")". A
                // non-numeric count makes parseInt throw NumberFormatException to the caller.
                string = ConsentUtils.appendTwo(new StringBuilder().append(string).append(" (").append(count).append(" "), this.suffix, ")");
            }
        }
        return string;
    }

    /**
     * Applies typography using template parameters.
     * @param vendorPurposeViewHolder ViewHolder instance.
     */
    public final void applyTypography(VendorPurposeViewHolder vendorPurposeViewHolder) {
        ReportBuilder reportBuilder = this.detailModel;
        // The size string is parsed as a float and applied in sp; an empty value keeps the size
        // from the layout.
        if (!StringUtils.isNullOrEmpty((String) ((u) ((CalendarItemStyle) reportBuilder.displayVersion).fontProperty).new_)) {
            float parseFloat = Float.parseFloat((String) ((u) ((CalendarItemStyle) reportBuilder.displayVersion).fontProperty).new_);
            vendorPurposeViewHolder.purposeText.setTextSize(parseFloat);
        }
        if (!StringUtils.isNullOrEmpty((String) ((CalendarItemStyle) reportBuilder.displayVersion).textAlignment)) {
            // The alignment string must parse to an int that View.setTextAlignment accepts, for
            // example 4 for TEXT_ALIGNMENT_CENTER.
            int parseInt = Integer.parseInt((String) ((CalendarItemStyle) reportBuilder.displayVersion).textAlignment);
            vendorPurposeViewHolder.purposeText.setTextAlignment(parseInt);
        }
        u font = (u) ((CalendarItemStyle) reportBuilder.displayVersion).fontProperty;
        TextView textView = vendorPurposeViewHolder.purposeText;
        String str = (String) font.try_;
        // A typeface registered in the configuration takes precedence
        if (!StringUtils.isNullOrEmpty(str)) {
            OTConfiguration otConfig = this.otConfig;
            if (otConfig != null) {
                Typeface otTypeFace = otConfig.getOtTypeFaceMap(str);
                if (otTypeFace != null) {
                    textView.setTypeface(otTypeFace);
                    // Returning here skips the style and family handling below, so a mapped
                    // typeface is used exactly as registered.
                    return;
                }
            }
        }
        int style = font.if_;
        // A style of -1 keeps the style of the current typeface, so bold stays bold. If there is
        // no current typeface, -1 is passed on unchanged.
        if (style == -1) {
            Typeface typeface = textView.getTypeface();
            if (typeface != null) {
                style = typeface.getStyle();
            }
        }
        // With a non-empty family string, a new typeface is created by that name in the chosen
        // style. Otherwise the current typeface is re-created with that style.
        textView.setTypeface(!StringUtils.isNullOrEmpty((String) font.for_) ? Typeface.create((String) font.for_, style)
                : Typeface.create(textView.getTypeface(), style));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String str = this.color;
        int i = 0;
        VendorPurposeViewHolder subGroupViewHolder = (VendorPurposeViewHolder) holder;
        // Holders are marked not recyclable, so their views are not reused for other positions.
        subGroupViewHolder.setIsRecyclable(false);
        try {
            String purposeName = this.getPurposeField(subGroupViewHolder, "general".equalsIgnoreCase(dataType) ? "Name" : "name");
            TextView nameText = subGroupViewHolder.purposeText;
            nameText.setText(purposeName);
            // Color.parseColor throws for a color string it cannot parse. The catch below logs the
            // error, and the row keeps its name but gets no styling.
            nameText.setTextColor(Color.parseColor(str));

            Drawable[] compoundDrawablesRelative = nameText.getCompoundDrawablesRelative();
            int length = compoundDrawablesRelative.length;
            while (i < length) {
                Drawable drawable = compoundDrawablesRelative[i];
                if (drawable != null) {
                    // SRC_IN replaces each drawable's colors with the text color while keeping its
                    // shape, so the icons match the text.
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(str), PorterDuff.Mode.SRC_IN));
                }
                i++;
            }

            // Without template parameters, the typography from the layout is kept.
            if (this.detailModel != null) {
                this.applyTypography(subGroupViewHolder);
            }

        } catch (Exception e) {
            ConsentUtils.logError(e, new StringBuilder("error while rendering purpose items in Vendor detail screen "), 6, "OneTrust");
        }
    }
    @Override
    public int getItemCount() {
       // There is one row for each element of the purposes array.
       return this.purposes.length();
    }
}
