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
public final class FilterPurposeViewHolder extends RecyclerView.ViewHolder{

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
     * Initializes a new instance of the {@link FilterPurposeViewHolder} class.
     *
     * @param itemView the item view
     */
    public FilterPurposeViewHolder(@NonNull View itemView) {
        // Views are looked up once here and reused on every rebind.
        super(itemView);

        // Uses the same ids as FilterItemViewHolder, so both holders fit the same item layout;
        // each id must be present, since findViewById returns null for a missing one.
        this.purposeName = itemView.findViewById(d.ot_tv_filter_purpose);
        this.checkBox = itemView.findViewById(d.ot_tv_filter_item_cb);
        this.itemLayout = itemView.findViewById(d.ot_tv_filter_item_layout);
        this.itemCard = itemView.findViewById(d.ot_tv_filter_item_card);
    }
}
