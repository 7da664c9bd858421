/*
 * A multi-type recycler adapter for business-card items. It binds each row through the parent
 * adapter and then, when itemWidth is set, overrides the bound item view's layout width with that
 * value.
 */
package com.brivirel.scanner.businessCard.adapter;

import android.util.SparseArray;

import com.brivirel.scanner.basescanner.recycler.adapter.BindingViewHolder;
import com.brivirel.scanner.basescanner.recycler.adapter.MultiTypeAdapter;

import java.util.List;

public final class BusinessCardAdapter extends MultiTypeAdapter {
    /**
     * Null keeps the width from the inflated layout. Set it before binding so that rows bound
     * afterwards use it.
     */
    public Integer itemWidth;

    public BusinessCardAdapter(SparseArray bindingFactories) {
        super(bindingFactories);
    }

    @Override
    public final void bindItemWithPayloads(BindingViewHolder bindingViewHolder, int i, List list) {
        super.bindItemWithPayloads(bindingViewHolder, i, list);
        if (this.itemWidth != null) {
            bindingViewHolder.itemView.getLayoutParams().width = this.itemWidth.intValue();
        }
    }
}
