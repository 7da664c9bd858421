package app.consent.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.d;

/**
 * The type View holder for Filter Item
 */
public final class FilterItemViewHolder extends RecyclerView.ViewHolder{

    /**
     * The Purpose name.
     */
    @NonNull
    public final TextView purposeName;

    /**
     * The Check box.
     */
    @NonNull
    public final CheckBox checkBox;

    /**
     * The Item layout.
     */
    @NonNull
    public final LinearLayout itemLayout;

    /**
     * The Item card.
     */
    @NonNull
    public final CardView itemCard;

    /**
     * Initializes a new instance of the {@link FilterItemViewHolder} class.
     *
     * @param itemView the item view
     */
    public FilterItemViewHolder(@NonNull View itemView) {
        // Lookups run once per holder, so each RecyclerView rebind reuses these cached views
        // without searching again.
        super(itemView);

        // findViewById returns null for an id missing from the layout, so the inflated item must
        // contain all four ids to keep these NonNull fields valid.
        this.purposeName = itemView.findViewById(d.ot_tv_filter_purpose);
        this.checkBox = itemView.findViewById(d.ot_tv_filter_item_cb);
        this.itemLayout = itemView.findViewById(d.ot_tv_filter_item_layout);
        this.itemCard = itemView.findViewById(d.ot_tv_filter_item_card);
    }
}
