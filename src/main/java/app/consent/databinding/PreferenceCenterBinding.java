/*
 * Holds twenty-four view references for a preference-center screen: four buttons, three images,
 * two linear and two relative layouts, a scroll view and twelve text views. Nothing is inflated or
 * looked up here. A caller builds the views and passes them in through the single constructor, and
 * every field is final after that.
 */
package app.consent.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PreferenceCenterBinding implements ViewBinding {
    @NonNull
    public final Button acceptAllButton;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView headerTitleText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView optionsText;
    @NonNull
    public final TextView policyText;
    @NonNull
    public final TextView purposesText;
    @NonNull
    public final Button rejectAllButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView searchLabelText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView toggleText;
    @NonNull
    public final TextView vendorsText;

    /**
     * Parameters do not follow the alphabetical field order, and twelve of them share the TextView
     * type. Swapping two adjacent text arguments, such as titleText and subtitleText, still
     * compiles but wires the wrong view, so callers must keep this exact order.
     */
    public PreferenceCenterBinding(@NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull TextView optionsText, @NonNull TextView searchLabelText, @NonNull TextView cancelText, @NonNull RelativeLayout headerLayout, @NonNull ImageView backIcon, @NonNull TextView headerTitleText, @NonNull LinearLayout buttonsLayout, @NonNull Button saveButton, @NonNull Button rejectAllButton, @NonNull LinearLayout contentLayout, @NonNull ImageView logoImage, @NonNull Button acceptAllButton, @NonNull TextView policyText, @NonNull TextView vendorsText, @NonNull TextView purposesText, @NonNull Button confirmButton, @NonNull ScrollView scrollView, @NonNull TextView emptyText, @NonNull ImageView closeIcon, @NonNull TextView toggleText, @NonNull RelativeLayout footerLayout) {
        // These are plain assignments. @NonNull is only an annotation, so a null argument is
        // stored as is and fails later, at first use.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.optionsText = optionsText;
        this.searchLabelText = searchLabelText;
        this.cancelText = cancelText;
        this.headerLayout = headerLayout;
        this.backIcon = backIcon;
        this.headerTitleText = headerTitleText;
        this.buttonsLayout = buttonsLayout;
        this.saveButton = saveButton;
        this.rejectAllButton = rejectAllButton;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.acceptAllButton = acceptAllButton;
        this.policyText = policyText;
        this.vendorsText = vendorsText;
        this.purposesText = purposesText;
        this.confirmButton = confirmButton;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.closeIcon = closeIcon;
        this.toggleText = toggleText;
        this.footerLayout = footerLayout;
    }
}
