/*
 * Base factory that inflates a fixed layout resource for its view holders.
 */
package com.brivirel.scanner.basescanner.recycler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutFactory implements ViewHolderFactory {

    public final int layoutRes;

    public LayoutFactory(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public final View inflateView(Context context, ViewGroup parent) {
        // The parent supplies the layout params, but attachToRoot is false because RecyclerView
        // attaches holder views itself.
        return LayoutInflater.from(context)
            .inflate(layoutRes, parent, false);
    }
}
