/*
 * Holds one option row's checkbox and radio button; the fields start null and are set by the
 * adapter after inflation.
 */
package adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public CheckBox multiSelection;
    public RadioButton singleSelection;

    public OptionViewHolder(View itemView) {
        super(itemView);
    }
}
