/*
 * Row holder that finds the group name text and its layout once, at construction, so binding needs
 * no repeated view lookups.
 */
package app.consent.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final TextView groupNameView;
    public final LinearLayout groupLayout;

    public GroupViewHolder(View itemView) {
        super(itemView);
        // Each cast throws if the found view has another type, and a missing id leaves the field
        // null.
        this.groupNameView = (TextView) itemView.findViewById(com.lansano.otpublishers.headless.d.tv_grp_name);
        this.groupLayout = (LinearLayout) itemView.findViewById(com.lansano.otpublishers.headless.d.tv_grp_layout);
    }
}
