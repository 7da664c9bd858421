/*
 * One click listener type whose kind picks among four actions on an untyped target, with the
 * clicked position fixed at construction. Kinds 0 and 2 pass the position to a holder's optional
 * page-click callback, kind 1 calls a function with a shifted position, and any other kind works
 * on an a0 owner.
 */
package com.brivirel.scanner.camera.preview.adapter;

import android.view.View;

import com.brivirel.scanner.preview.adapter.DocumentPageViewHolder;
import com.google.android.exoplayer2.ui.a0;
import com.google.android.exoplayer2.ui.j0;

import kotlin.jvm.functions.Function1;

public final class ViewClickListener implements android.view.View.OnClickListener {

    // Selects which click action this listener performs on its target
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException when
     * clicked.
     */
    public final Object target;
    public final int position;

    public ViewClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    Function1 onPageClick = ((PageViewHolder) target).onPageClick;
                    // A holder with no callback ignores the click.
                    if (onPageClick != null) {
                        onPageClick.invoke(position);
                    }
                    return;
                }
            case 1:
                {
                    Function1 function = (Function1) target;
                    // passes the position shifted down by one
                    function.invoke(position - 1);
                    return;
                }
            case 2:
                {
                    Function1 onPageClick = ((DocumentPageViewHolder) target).onPageClick;
                    if (onPageClick != null) {
                        onPageClick.invoke(position);
                    }
                    return;
                }
            default:
                {
                    a0 owner = (a0) target;
                    int currentIndex = owner.package__2;
                    j0 controlView = owner.private_;
                    // The call is skipped when the clicked position equals the owner's stored
                    // index, while dismiss below runs either way.
                    if (position != currentIndex) {
                        j0.if_(controlView, owner.final_[position]);
                    }
                    controlView.transient_.dismiss();
                    return;
                }
        }
    }
}
