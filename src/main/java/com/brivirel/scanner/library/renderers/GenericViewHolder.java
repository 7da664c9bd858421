/*
 * Row holder with no child views of its own; a click listener it receives goes on the whole row
 * view.
 */
package com.brivirel.scanner.library.renderers;

import android.view.View;

import com.brivirel.scanner.library.adapter.AdapterViewHolder;

public final class GenericViewHolder extends AdapterViewHolder {
  public GenericViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public final void setClickListener(View.OnClickListener listener) {
    itemView.setOnClickListener(listener);
  }

  @Override
  public final void setLongClickListener(View.OnLongClickListener listener) {
  }
}
