package com.brivirel.scanner.businessCard.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brivirel.scanner.basescanner.recycler.adapter.LayoutItem;
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerViewHolder;

/** Holder Factory for {@link CardPageViewHolder}. */
public final class PlainCardHolderFactory extends LayoutItem {

  public PlainCardHolderFactory(int layoutRes) {
    super(layoutRes);
  }

  @Override
  public final RecyclerViewHolder createViewHolder(
      @NonNull Context context, @NonNull ViewGroup parent) {
    // Unlike BusinessCardHolderFactory, no click listener is attached here.
    return new CardPageViewHolder(inflate(context, parent));
  }
}
