/*
 * Holds nine views of a vendor list section: back and filter icons, the vendor RecyclerView, an
 * allow-all switch, a search layout with its SearchView, and title, description and empty-state
 * texts. ConsentRootBinding nests it as toolbarBinding.
 */
package app.consent.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class VendorListBinding implements ViewBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView filterIcon;
    @NonNull
    public final RecyclerView vendorsRecyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SwitchCompat allowAllSwitch;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final SearchView searchView;

    /**
     * Here argument order matches field declaration order. The first two arguments are both
     * ImageView, so backIcon and filterIcon can be swapped without a compile error.
     */
    public VendorListBinding(@NonNull ImageView backIcon, @NonNull ImageView filterIcon, @NonNull RecyclerView vendorsRecyclerView, @NonNull TextView titleText, @NonNull SwitchCompat allowAllSwitch, @NonNull TextView descriptionText, @NonNull RelativeLayout searchLayout, @NonNull TextView emptyText, @NonNull SearchView searchView) {
        this.backIcon = backIcon;
        this.filterIcon = filterIcon;
        this.vendorsRecyclerView = vendorsRecyclerView;
        this.titleText = titleText;
        this.allowAllSwitch = allowAllSwitch;
        this.descriptionText = descriptionText;
        this.searchLayout = searchLayout;
        this.emptyText = emptyText;
        this.searchView = searchView;
    }
}
