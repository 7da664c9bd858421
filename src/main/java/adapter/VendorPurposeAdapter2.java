/*
 * Renders a vendor's purposes as one RecyclerView: a description row, a header-title row, one row
 * per purpose string from the JSON array, and a closing powered-by row. All rows share one item
 * layout and one holder type, and onBindViewHolder chooses by position which of the holder's text
 * views to show, hiding the rest. Font, alignment and size come from two style bundles, one for
 * purpose rows and one for the description and header rows. Typefaces are looked up in the
 * optional configuration's font map first, then fall back to platform typefaces.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.LogHelper;
import app.keyframes.util.StringUtils;
import app.support.CalendarItemStyle;
import app.support.ReportBuilder;
import app.ui.render.ItemStyler;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

import org.json.JSONArray;

public final class VendorPurposeAdapter2
        extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Purpose labels are read by index with getString. Its length drives both the row count and
     * the position of the trailing row.
     */
    public final JSONArray purposes;
    public final String headerText;
    public final int headerColor;
    public final String titleText;
    public final OTConfiguration otConfig;
    public final ItemStyler styler;
    public final ReportBuilder purposeStyles;
    public final ReportBuilder descriptionStyles;
    /**
     * Colour string parsed with Color.parseColor for the description and for every purpose label.
     */
    public final String colorHex;

    public VendorPurposeAdapter2(final Context context,
            final JSONArray purposes,
            final String headerTextColor,
            final ReportBuilder purposeTextStyle,
            final OTConfiguration otConfig,
            final ReportBuilder descriptionTextStyle,
            final ItemStyler styler) {
        this.headerText = "";
        this.titleText = "";
        this.headerColor = 0;
        this.context = context;
        this.purposes = purposes;
        this.colorHex = headerTextColor;
        this.purposeStyles = purposeTextStyle;
        this.otConfig = otConfig;
        this.styler = styler;
        this.descriptionStyles = descriptionTextStyle;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new IabItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.lansano.otpublishers.headless.e_2.ot_iab_illustration_details_purpose_item, parent, false));
    }

    // Rows: 0 = description, 1 = header title, 2..n+1 = purposes, n+2 = powered-by logo.
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final IabItemViewHolder s_holder = (IabItemViewHolder) holder;
        // Holders are kept out of recycling because each branch hides different views, and the
        // purpose branch never makes purposeItemText visible again. A reused holder could
        // therefore carry GONE views over from another row type.
        s_holder.setIsRecyclable(false);

        // Any exception while binding is caught and logged, leaving the row only partly styled.
        // Examples are a JSONException from getString, a malformed colour string, or an alignment
        // or size that is not a number.
        try {
            int purposeCount = this.purposes.length();

            final TextView poweredByLogo = s_holder.poweredByLogo;
            final TextView purposeItemText = s_holder.purposeItemText;
            final TextView descriptionText = s_holder.descriptionText;
            final TextView sdkListTitle = s_holder.sdkListTitle;

            // With n purposes the last row is n + 2. For example, 3 purposes give getItemCount 6,
            // purpose rows 2 to 4 and the powered-by row at 5.
            if (position == purposeCount + 2) {
                purposeItemText.setVisibility(View.GONE);
                sdkListTitle.setVisibility(View.GONE);
                descriptionText.setVisibility(View.GONE);
                // Only the powered-by view stays visible here; its styling is handed to the styler
                // together with the configuration.
                this.styler.applyStyle(poweredByLogo, this.otConfig);
            }
            else {
                final String headerTextColor = this.colorHex;
                final ReportBuilder descriptionTextStyle;
                if (position > 1) {
                    final ReportBuilder purposeTextStyle = this.purposeStyles;
                    // The divider is hidden only on the first purpose row, at position 2.
                    if (position == 2) {
                        (s_holder.dividerView).setVisibility(View.GONE);
                    }
                    (s_holder.headerLayout).setVisibility(View.VISIBLE);
                    // The position is shifted past the two leading rows, so position 2 reads array
                    // index 0; the helper receives the context, the view and that label.
                    com.google.common.reflect.q_2.public_(this.context, purposeItemText, this.purposes.getString(position - 2));
                    purposeItemText.setTextColor(Color.parseColor(headerTextColor));
                    // Without a purpose style bundle the label keeps the layout's default size,
                    // alignment and font.
                    if (purposeTextStyle != null) {
                        this.applyTextStyle(s_holder);
                    }
                }
                else {
                    descriptionTextStyle = this.descriptionStyles;
                    if (position == 0) {
                        purposeItemText.setVisibility(View.GONE);
                        sdkListTitle.setVisibility(View.GONE);
                        poweredByLogo.setVisibility(View.GONE);
                        final String title = this.titleText;
                        // An empty title hides the description view, which leaves row 0 with every
                        // text view gone.
                        if (!StringUtils.isEmpty(title)) {
                            descriptionText.setVisibility(View.VISIBLE);
                            com.google.common.reflect.q_2.public_(this.context, descriptionText, title);
                            descriptionText.setTextColor(Color.parseColor(headerTextColor));
                            final com.google.android.exoplayer2.util.u fontProps = (com.google.android.exoplayer2.util.u) ((CalendarItemStyle) descriptionTextStyle.displayVersion).insets;
                            final String fontFamily = (String) fontProps.try_;
                            // A configured font family is first looked up in the configuration's
                            // typeface map, and a match is used as is.
                            if (!StringUtils.isEmpty(fontFamily) && this.otConfig != null) {
                                final Typeface fontPath = this.otConfig.getOtTypeFaceMap(fontFamily);
                                if (fontPath != null) {
                                    descriptionText.setTypeface(fontPath);
                                }
                                else {
                                    Typeface typeface;
                                    // The style falls back in order: the style's own value unless
                                    // it is -1, then the view's current typeface style, then -1
                                    // again when the view has no typeface. For example, -1 on a
                                    // view whose current typeface is bold gives Typeface.BOLD.
                                    final int fStyle = fontProps.if_ != -1 ? fontProps.if_ : ((typeface = descriptionText.getTypeface()) != null) ? typeface.getStyle() : fontProps.if_;
                                    // Without a family name the style is applied to the view's
                                    // current typeface; otherwise a typeface is created from that
                                    // family name.
                                    if (StringUtils.isEmpty((String) fontProps.for_)) {
                                        final Typeface create = Typeface.create(descriptionText.getTypeface(), fStyle);
                                        descriptionText.setTypeface(create);
                                    }
                                    else {
                                        descriptionText.setTypeface(Typeface.create((String) fontProps.for_, fStyle));
                                    }
                                }
                            }
                            else {
                                // Same style fallback as above, used when no family is set or
                                // there is no configuration to look it up in.
                                Typeface typeface2;
                                final int fStyle2 = fontProps.if_ != -1 ? fontProps.if_ : ((typeface2 = descriptionText.getTypeface()) != null) ? typeface2.getStyle() : fontProps.if_;
                                if (StringUtils.isEmpty((String) fontProps.for_)) {
                                    final Typeface create2 = Typeface.create(descriptionText.getTypeface(), fStyle2);
                                    descriptionText.setTypeface(create2);
                                }
                                else {
                                    descriptionText.setTypeface(Typeface.create((String) fontProps.for_, fStyle2));
                                }
                            }
                            final String textAlign = (String) ((CalendarItemStyle) descriptionTextStyle.displayVersion).fillColor;
                            if (!StringUtils.isEmpty(textAlign)) {
                                // The alignment string must parse as an integer text-alignment
                                // constant for View; a parse failure is handled by the outer
                                // catch.
                                descriptionText.setTextAlignment(Integer.parseInt(textAlign));
                            }
                            this.applyTextSize((CalendarItemStyle) descriptionTextStyle.displayVersion, descriptionText);
                        }
                        else {
                            descriptionText.setVisibility(View.GONE);
                        }
                    }
                    else if (position == 1) {
                        purposeItemText.setVisibility(View.GONE);
                        descriptionText.setVisibility(View.GONE);
                        poweredByLogo.setVisibility(View.GONE);
                        final String headerText = this.headerText;
                        if (!StringUtils.isEmpty(headerText)) {
                            sdkListTitle.setVisibility(View.VISIBLE);
                            sdkListTitle.setText(headerText);
                            sdkListTitle.setTextColor(this.headerColor);
                            ViewCompat.k(sdkListTitle, true);
                            final com.google.android.exoplayer2.util.u fontProps2 = (com.google.android.exoplayer2.util.u) ((CalendarItemStyle) descriptionTextStyle.buildVersion).insets;
                            final String fontFamily2 = (String) fontProps2.try_;
                            if (!StringUtils.isEmpty(fontFamily2) && this.otConfig != null) {
                                final Typeface fontPath2 = this.otConfig.getOtTypeFaceMap(fontFamily2);
                                if (fontPath2 != null) {
                                    sdkListTitle.setTypeface(fontPath2);
                                }
                                else {
                                    Typeface typeface3;
                                    final int fStyle3 = fontProps2.if_ != -1 ? fontProps2.if_ : ((typeface3 = sdkListTitle.getTypeface()) != null) ? typeface3.getStyle() : fontProps2.if_;
                                    if (StringUtils.isEmpty((String) fontProps2.for_)) {
                                        final Typeface create3 = Typeface.create(sdkListTitle.getTypeface(), fStyle3);
                                        sdkListTitle.setTypeface(create3);
                                    }
                                    else {
                                        sdkListTitle.setTypeface(Typeface.create((String) fontProps2.for_, fStyle3));
                                    }
                                }
                            }
                            else {
                                Typeface typeface4;
                                final int fStyle4 = fontProps2.if_ != -1 ? fontProps2.if_ : ((typeface4 = sdkListTitle.getTypeface()) != null) ? typeface4.getStyle() : fontProps2.if_;
                                if (StringUtils.isEmpty((String) fontProps2.for_)) {
                                    final Typeface create4 = Typeface.create(sdkListTitle.getTypeface(), fStyle4);
                                    sdkListTitle.setTypeface(create4);
                                }
                                else {
                                    sdkListTitle.setTypeface(Typeface.create((String) fontProps2.for_, fStyle4));
                                }
                            }
                            final String textAlign2 = (String) ((CalendarItemStyle) descriptionTextStyle.buildVersion).fillColor;
                            if (!StringUtils.isEmpty(textAlign2)) {
                                sdkListTitle.setTextAlignment(Integer.parseInt(textAlign2));
                            }
                            this.applyTextSize((CalendarItemStyle) descriptionTextStyle.buildVersion, sdkListTitle);
                        }
                        else {
                            sdkListTitle.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        catch (final Exception e) {
            LogHelper.logError(e, new StringBuilder("error while rendering purpose items in Vendor detail screen "), 6, "OneTrust");
        }
    }

    /**
     * Applies the purpose style in a fixed order: size, then alignment, then font. A typeface
     * found in the configuration's map returns early. A fallback typeface is only built when the
     * family is empty, the configuration is null or the lookup finds nothing.
     */
    public final void applyTextStyle(final IabItemViewHolder holder) {
        final ReportBuilder purposeTextStyle = this.purposeStyles;
        this.applyTextSize((CalendarItemStyle) purposeTextStyle.displayVersion, holder.purposeItemText);
        final TextView itemText = holder.purposeItemText;
        final String textAlign = (String) ((CalendarItemStyle) purposeTextStyle.displayVersion).fillColor;
        if (!StringUtils.isEmpty(textAlign)) {
            itemText.setTextAlignment(Integer.parseInt(textAlign));
        }
        final com.google.android.exoplayer2.util.u fontProps = (com.google.android.exoplayer2.util.u) ((CalendarItemStyle) purposeTextStyle.displayVersion).insets;
        final String fontFamily = (String) fontProps.try_;
        if (!StringUtils.isEmpty(fontFamily) && this.otConfig != null) {
            final Typeface fontPath = this.otConfig.getOtTypeFaceMap(fontFamily);
            if (fontPath != null) {
                itemText.setTypeface(fontPath);
                return;
            }
        }
        Typeface typeface;
        // Same style fallback as in the description row: the style value unless it is -1,
        // otherwise the current typeface's style.
        final int fStyle = fontProps.if_ != -1 ? fontProps.if_ : ((typeface = itemText.getTypeface()) != null) ? typeface.getStyle() : fontProps.if_;
        if (!StringUtils.isEmpty((String) fontProps.for_)) {
            itemText.setTypeface(Typeface.create((String) fontProps.for_, fStyle));
        }
        else {
            itemText.setTypeface(Typeface.create(itemText.getTypeface(), fStyle));
        }
    }

    @Override
    public final int getItemCount() {
        // Three rows are added beyond the purposes: description, header title and powered-by. An
        // empty array still gives 3 rows.
        return this.purposes.length() + 3;
    }

    /**
     * The size string, when present, is parsed as a float such as "14" and applied in scaled
     * pixels by TextView.setTextSize. An empty string leaves the size unchanged.
     */
    public final void applyTextSize(final CalendarItemStyle fontStyle, final TextView textView) {
        if (!StringUtils.isEmpty((String) ((com.google.android.exoplayer2.util.u) fontStyle.insets).new_)) {
            textView.setTextSize(Float.parseFloat((String) ((com.google.android.exoplayer2.util.u) fontStyle.insets).new_));
        }
    }
}
