/*
 * Builds a vendor detail list from one JSON array using a single row layout, hiding whichever
 * views a position does not need. Position 0 is a description block, position 1 is a header title,
 * positions 2 through length+1 show one purpose name each, and the last position shows the
 * powered-by logo. Text rows are styled from CalendarItemStyle values held in two ReportBuilder
 * objects. For the font, a typeface registered in OTConfiguration wins; otherwise a family name
 * and style are used, with style -1 meaning keep the current one.
 */
package adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.u;
import com.google.common.reflect.q_2;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.R;

import app.ui.render.ItemStyler;
import app.support.CalendarItemStyle;
import app.support.ReportBuilder;
import consent.headless.internal.core.util.StringUtils;
import consent.headless.internal.core.util.logging.ExceptionLogger;

import org.json.JSONArray;

public final class VendorPurposeAdapter extends RecyclerView.Adapter {
    public final Context context;

    public final String headerText;
    /**
     * Already a resolved colour int, applied as is, unlike textColor, which is parsed on every
     * bind.
     */
    public final int headerTextColor;

    /**
     * Parsed with Color.parseColor for purpose rows and the description row; a string it cannot
     * read throws and aborts that row's binding.
     */
    @Nullable
    public final String textColor;
    /**
     * Each element must be an object with a "Name" string; element i is shown at position i + 2.
     */
    public final JSONArray purposes;
    public final ReportBuilder purposeStyles;
    /**
     * Its displayVersion styles the description row (position 0) and its buildVersion styles the
     * title row (position 1).
     */
    public final ReportBuilder headerStyles;

    public final ItemStyler styleRenderer;
    /**
     * Used as the content of row 0: when empty, that row hides its description view; otherwise it
     * is passed to q_2.public_ together with the view.
     */
    public final String logoUrl;

    @Nullable
    public final OTConfiguration otConfig;
    /**
     * Fixed to "general", so purpose names are always read from the "Name" key.
     */
    public final String listType = "general";

    public VendorPurposeAdapter(@NonNull Context context, @NonNull JSONArray purposes, @Nullable String textColor, @NonNull ReportBuilder purposeStyles, @Nullable OTConfiguration oTConfiguration, @Nullable String headerText, int headerTextColor, @Nullable ReportBuilder headerStyles, @Nullable String logoUrl, @NonNull ItemStyler styleRenderer) {
        this.context = context;
        this.purposes = purposes;
        this.textColor = textColor;
        this.purposeStyles = purposeStyles;
        this.otConfig = oTConfiguration;
        this.headerText = headerText;
        this.headerTextColor = headerTextColor;
        this.headerStyles = headerStyles;
        this.logoUrl = logoUrl;
        this.styleRenderer = styleRenderer;
    }

    /**
     * Reads the size text from insets.new_ and applies it with setTextSize, which uses sp units;
     * an empty value keeps the layout size, and a non-numeric value throws NumberFormatException.
     */
    public final void applyTextSize(@NonNull CalendarItemStyle styles, @NonNull TextView view) {
        if (!StringUtils.isEmpty((String) ((u) styles.insets).new_)) {
            view.setTextSize(Float.parseFloat((String) ((u) styles.insets).new_));
        }
    }

    /**
     * Applies size, then alignment, then typeface to a purpose row, all taken from
     * purposeStyles.displayVersion.
     */
    public final void applyPurposeItemStyle(@NonNull VendorViewHolder vendorViewHolder) {
        ReportBuilder purposeStyles = this.purposeStyles;
        applyTextSize((CalendarItemStyle) purposeStyles.displayVersion, vendorViewHolder.purposeItem);
        boolean noAlignment = StringUtils.isEmpty((String) ((CalendarItemStyle) purposeStyles.displayVersion).fillColor);
        TextView purposeItem = vendorViewHolder.purposeItem;
        if (!noAlignment) { //fillColor used to align text
            // The string is parsed as a View text alignment constant, so "4" gives
            // TEXT_ALIGNMENT_CENTER.
            purposeItem.setTextAlignment(Integer.parseInt((String) ((CalendarItemStyle) purposeStyles.displayVersion).fillColor));
        }
        u font = (u) ((CalendarItemStyle) purposeStyles.displayVersion).insets;
        String fontName = (String) font.try_;
        if (!StringUtils.isEmpty(fontName)) {
            OTConfiguration otConfiguration = this.otConfig;
            if (otConfiguration != null) {
                Typeface otTypeFaceMap = otConfiguration.getOtTypeFaceMap(fontName);
                if (otTypeFaceMap != null) {
                    purposeItem.setTypeface(otTypeFaceMap);
                    // A typeface found in the configuration map ends the method here, so the
                    // family and style fallback below does not run.
                    return;
                }
            }
        }
        // -1 means "keep the view's current style"
        int style = font.if_;
        // Example: if_ = -1 and the view is currently bold, so style becomes Typeface.BOLD and the
        // bold weight survives the typeface change.
        if (style == -1) {
            Typeface typeface = purposeItem.getTypeface();
            if (typeface != null) {
                style = typeface.getStyle();
            }
        }
        // With no family name, the current typeface is restyled; otherwise the named family is
        // created with the chosen style.
        purposeItem.setTypeface(!StringUtils.isEmpty((String) font.for_) ? Typeface.create((String) font.for_, style)
                : Typeface.create(purposeItem.getTypeface(), style));
    }

    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same layout; attachToRoot is false because RecyclerView adds the
        // item view itself.
        return new VendorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ot_general_vendor_details_purpose_item,
                        parent, false));
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VendorViewHolder vendorViewHolder = (VendorViewHolder) holder;
        // Binding sets rows to GONE and never resets purpose rows to VISIBLE, so holders are kept
        // out of the recycle pool to stop stale hidden views from reappearing at other positions.
        vendorViewHolder.setIsRecyclable(false);
        try {
            final int isCookiesListSize = this.purposes.length();
            final String isLogoUrl = this.textColor;
            final ReportBuilder purposeStyles = this.purposeStyles;
            final OTConfiguration otConfiguration = this.otConfig;
            final TextView purposeItem = vendorViewHolder.purposeItem;
            final TextView descriptionView = vendorViewHolder.vendorDescription;
            final TextView background = vendorViewHolder.vendorSdkListTitle;
            final TextView launchDarkly = vendorViewHolder.poweredByLogo;
            // Checked before position > 1 because the last index is also greater than 1. With 3
            // purposes, getItemCount is 6 and position 5 equals 3 + 2; without this order, index 3
            // would be read from the array and throw.
            if (position == isCookiesListSize + 2) {
                purposeItem.setVisibility(GONE);
                background.setVisibility(GONE);
                descriptionView.setVisibility(GONE);
                this.styleRenderer.applyStyle(launchDarkly, otConfiguration);
            } else if (position > 1) {

                // The JSON key lookup is case sensitive, so the choice of key matters; a missing
                // key throws JSONException, which the catch below logs.
                final String nameKey = "general".equalsIgnoreCase(listType) ? "Name" : "name";
                purposeItem.setText(this.purposes.getJSONObject(position - 2).getString(nameKey));
                purposeItem.setTextColor(Color.parseColor(isLogoUrl));
                for (Drawable drawable : purposeItem.getCompoundDrawablesRelative()) {
                    if (drawable != null) {
                        // SRC_IN keeps each drawable's shape and alpha but replaces its colour, so
                        // icons match the text colour.
                        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(isLogoUrl), PorterDuff.Mode.SRC_IN));
                    }
                }
                if (purposeStyles != null) {
                    applyPurposeItemStyle(vendorViewHolder);
                }
            } else if (position == 0) {
                purposeItem.setVisibility(GONE);
                background.setVisibility(GONE);
                launchDarkly.setVisibility(GONE);
                if (StringUtils.isEmpty(this.logoUrl)) {
                    descriptionView.setVisibility(GONE);
                } else {
                    descriptionView.setVisibility(VISIBLE);
                    // The description row reuses textColor but takes its font, alignment and size
                    // from headerStyles.displayVersion.
                    q_2.public_(this.context, descriptionView, this.logoUrl);
                    descriptionView.setTextColor(Color.parseColor(this.textColor));
                    u descriptionFont = (u) ((CalendarItemStyle) this.headerStyles.displayVersion).insets;
                    String descriptionFontName = (String) descriptionFont.try_;
                    Typeface descriptionTypeface;
                    // The map lookup runs only when a font name and a configuration are both
                    // present; a name with no registered typeface falls through to the family and
                    // style branch.
                    if (!StringUtils.isEmpty(descriptionFontName) && otConfiguration != null
                            && (descriptionTypeface = otConfiguration.getOtTypeFaceMap(descriptionFontName)) != null) {
                        descriptionView.setTypeface(descriptionTypeface);
                    } else {
                        int style = descriptionFont.if_;
                        if (style == -1) {
                            Typeface typeface = descriptionView.getTypeface();
                            if (typeface != null) {
                                style = typeface.getStyle();
                            }
                        }
                        descriptionView.setTypeface(!StringUtils.isEmpty((String) descriptionFont.for_)
                                ? Typeface.create((String) descriptionFont.for_, style)
                                : Typeface.create(descriptionView.getTypeface(), style));
                    }
                    if (!StringUtils.isEmpty((String) ((CalendarItemStyle) this.headerStyles.displayVersion).fillColor)) { //fillColor used to align text
                        descriptionView.setTextAlignment(Integer.parseInt((String) ((CalendarItemStyle) this.headerStyles.displayVersion).fillColor));
                    }
                    // Size is applied last, after typeface and alignment, as in
                    // applyPurposeItemStyle.
                    applyTextSize((CalendarItemStyle) this.headerStyles.displayVersion, descriptionView);
                }
            } else if (position == 1) {
                purposeItem.setVisibility(GONE);
                descriptionView.setVisibility(GONE);
                launchDarkly.setVisibility(GONE);
                if (StringUtils.isEmpty(this.headerText)) {
                    background.setVisibility(GONE);
                } else {
                    // The title uses headerTextColor directly and takes its styling from
                    // headerStyles.buildVersion, not displayVersion.
                    background.setVisibility(VISIBLE);
                    background.setText(this.headerText);
                    background.setTextColor(this.headerTextColor);
                    ViewCompat.k(background, true);
                    u titleFont = (u) ((CalendarItemStyle) this.headerStyles.buildVersion).insets;
                    String titleFontName = (String) titleFont.try_;
                    Typeface titleTypeface;
                    if (!StringUtils.isEmpty(titleFontName) && otConfiguration != null
                            && (titleTypeface = otConfiguration.getOtTypeFaceMap(titleFontName)) != null) {
                        background.setTypeface(titleTypeface);
                    } else {
                        // As in the other rows, -1 keeps the current style: a title that is
                        // currently italic stays italic.
                        int style = titleFont.if_;
                        if (style == -1) {
                            Typeface typeface = background.getTypeface();
                            if (typeface != null) {
                                style = typeface.getStyle();
                            }
                        }
                        background.setTypeface(!StringUtils.isEmpty((String) titleFont.for_)
                                ? Typeface.create((String) titleFont.for_, style)
                                : Typeface.create(background.getTypeface(), style));
                    }
                    if (!StringUtils.isEmpty((String) ((CalendarItemStyle) this.headerStyles.buildVersion).fillColor)) { //fillColor used to align text
                        background.setTextAlignment(Integer.parseInt((String) ((CalendarItemStyle) this.headerStyles.buildVersion).fillColor));
                    }
                    applyTextSize((CalendarItemStyle) this.headerStyles.buildVersion, background);
                }
            }
        } catch (Exception e) {
            // Any exception stops binding part-way, so the row keeps whatever was applied before
            // the failure; the error is logged and not rethrown.
            ExceptionLogger.logException(e, new StringBuilder("error while rendering purpose items in Vendor detail screen "), 6, "OneTrust");
        }
    }

    /**
     * The extra three rows are the description, the title and the logo; an empty array still
     * yields 3 rows.
     */
    @Override
    public int getItemCount() {
        return this.purposes.length() + 3;
    }
}
