/*
 * Receives a bitmap from a Volley request and, only when a parent view is set, passes a new n_2
 * built from that view, the bitmap and 1 to n_2.strictfp_, then calls this_ on the view's do_
 * field.
 */
package com.pubmatic.sdk.common.network;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.pubmatic.sdk.webrendering.mraid.q_2;

public final class BitmapResponseListener implements Response.Listener<Bitmap> {

    /**
     * Parent mraid view reference.
     */
    public final q_2 mraidView;

    /**
     * parametric constructor
     *
     * @param mraidView parent mraid view.
     */
    public BitmapResponseListener(final q_2 mraidView) {
        this.mraidView = mraidView;
    }

    @Override
    public final void onResponse(final Bitmap response) {
        // With a null view the bitmap is ignored.
        if (mraidView != null) {
            com.pubmatic.sdk.common.utility.n_2.strictfp_(
                    new com.pubmatic.sdk.webrendering.mraid.n_2(mraidView, response, 1));
            mraidView.do_.this_();
        }
    }
}
