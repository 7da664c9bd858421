/*
 * Item binder holding one layout resource, inflated against a parent without attaching, since the
 * parent supplies only layout params and RecyclerView attaches the view itself.
 */
package com.brivirel.scanner.basescanner.recycler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutItem implements ItemBinder {
    public final int layoutRes;

    public LayoutItem(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public final View inflate(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }
}
