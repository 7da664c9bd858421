/*
 * Builds business card view holders from the layout handled by LayoutItem and wires each row's
 * click to a DispatchClickListener.
 */
package com.brivirel.scanner.businessCard.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.banner.ui.DispatchClickListener;
import com.brivirel.scanner.basescanner.recycler.adapter.LayoutItem;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder;

/** Holder Factory for {@link BusinessCardViewHolder}. */
public final class BusinessCardHolderFactory extends LayoutItem {

  public BusinessCardHolderFactory(int minWidth) {
    super(minWidth);
  }

  @Override
  public final RecyclerViewHolder createViewHolder(
      @NonNull Context context, @NonNull ViewGroup parent) {
    BusinessCardViewHolder holder = new BusinessCardViewHolder(inflate(context, parent));
    // The listener gets the holder itself and the code 5, set once at creation so a recycled
    // holder keeps it without rebinding.
    holder.itemView.setOnClickListener(new DispatchClickListener(holder, 5));
    return holder;
  }
}
