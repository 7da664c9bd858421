/*
 * View holder for a group row that looks up its name text view and its layout once, at
 * construction, by resource id.
 */
package app.consent.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView groupName;
    public final LinearLayout groupLayout;

    public GroupViewHolder2(View view) {
        super(view);
        this.groupName = (TextView) view.findViewById(com.lansano.otpublishers.headless.d.tv_grp_name);
        this.groupLayout = (LinearLayout) view.findViewById(com.lansano.otpublishers.headless.d.tv_grp_layout);
    }
}
