/*
 * Row holder for a date entry that looks up its text view once at construction and sets click
 * listeners on the whole row.
 */
package com.brivirel.scanner.library.renderers;

import android.view.View;
import android.widget.TextView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.library.adapter.AdapterViewHolder;

public final class DateViewHolder extends AdapterViewHolder {

  public final TextView dateTextView;

  public DateViewHolder(View itemView) {
    super(itemView);
    // findViewById yields null if the inflated layout has no R.id.dateTextView, leaving this field
    // null.
    dateTextView = itemView.findViewById(R.id.dateTextView);
  }

  @Override
  public final void setClickListener(View.OnClickListener listener) {
    itemView.setOnClickListener(listener);
  }

  @Override
  public final void setLongClickListener(View.OnLongClickListener listener) {
  }
}
