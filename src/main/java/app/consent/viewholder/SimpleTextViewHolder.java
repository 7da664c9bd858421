/*
 * Wraps a plain text row view; the constructor never looks up titleText, so it stays null until a
 * caller sets it.
 */
package app.consent.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleTextViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public SimpleTextViewHolder(View view) {
        super(view);
    }

}
