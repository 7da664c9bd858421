/*
 * Creates CardPageViewHolder instances by inflating the layout resource passed to LayoutFactory at
 * construction; no listeners or other setup are added.
 */
package com.brivirel.scanner.businessCard.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brivirel.scanner.basescanner.recycler.adapter.LayoutFactory;
import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;

/** Holder Factory for {@link CardPageViewHolder}. */
public final class PlainCardHolderFactory extends LayoutFactory {

  public PlainCardHolderFactory(int layoutRes) {
    super(layoutRes);
  }

  @Override
  public final BindingViewHolder create(
      @NonNull Context context, @NonNull ViewGroup parent) {
    return new CardPageViewHolder(inflateView(context, parent));
  }
}
