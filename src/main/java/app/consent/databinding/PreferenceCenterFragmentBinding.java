/*
 * Holds fifteen views of a preference-center fragment, passed in ready-made. They include a group
 * RecyclerView, a SearchView, three AppCompat buttons for accept, reject and save, and a plain
 * retry Button. ConsentGroupBinding wraps this binding and forwards its root.
 */
package app.consent.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PreferenceCenterFragmentBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton acceptAllButton;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final CardView groupsCard;
    @NonNull
    public final RecyclerView groupsRecyclerView;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final AppCompatButton rejectAllButton;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SwitchCompat view5;

    /**
     * Argument order does not match field order. acceptAllButton, rejectAllButton and saveButton
     * are consecutive AppCompatButton arguments, so swapping them compiles without any error.
     */
    public PreferenceCenterFragmentBinding(@NonNull TextView titleText, @NonNull SwitchCompat view5, @NonNull ImageView backIcon, @NonNull AppCompatButton acceptAllButton, @NonNull AppCompatButton rejectAllButton, @NonNull AppCompatButton saveButton, @NonNull ImageView logoImage, @NonNull RelativeLayout footerLayout, @NonNull RecyclerView groupsRecyclerView, @NonNull SearchView searchView, @NonNull CardView groupsCard, @NonNull TextView emptyText, @NonNull Button retryButton, @NonNull RelativeLayout contentLayout, @NonNull View divider) {
        this.titleText = titleText;
        this.view5 = view5;
        this.backIcon = backIcon;
        this.acceptAllButton = acceptAllButton;
        this.rejectAllButton = rejectAllButton;
        this.saveButton = saveButton;
        this.logoImage = logoImage;
        this.footerLayout = footerLayout;
        this.groupsRecyclerView = groupsRecyclerView;
        this.searchView = searchView;
        this.groupsCard = groupsCard;
        this.emptyText = emptyText;
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }

    /**
     * There is no separate root field: contentLayout doubles as the root. Whatever layout is
     * passed as contentLayout is the view that callers of getRoot, and of
     * ConsentGroupBinding.getRoot, receive.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return contentLayout;
    }
}
