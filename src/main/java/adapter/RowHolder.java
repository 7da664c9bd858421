/*
 * Recycler row holder with two text views, two recycler views, a switch and a container view, all
 * null until assigned after construction.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RowHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public RecyclerView recycler;
    public SwitchCompat toggle;
    public RecyclerView nestedList;
    public View container;

    public RowHolder(View itemView) {
        super(itemView);
    }
}
