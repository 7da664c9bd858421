/*
 * Recycler row holder whose public icon, title and checkbox fields start null and are assigned
 * after construction.
 */
package adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckHolder extends RecyclerView.ViewHolder {
    public View icon;
    public TextView title;
    public CheckBox checkBox;

    public CheckHolder(View itemView) {
        super(itemView);
    }
}
