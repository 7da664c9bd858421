/*
 * A RelativeLayout that hosts an MRAID ad's web view and close button inside a parent layout.
 * Every touch it dispatches is reported to a brand-safety touch tracker before normal dispatch. As
 * an OnTouchListener it consumes touches on views other than AdContainerLayout. release() detaches
 * the layout observer, close button and web view from the parent layout, then clears this view's
 * own touch listener and children. ReleaseClickListener calls release() on a click.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.pubmatic.sdk.webrendering.ui.AdContainerLayout;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class MraidContainerView extends RelativeLayout implements View.OnTouchListener {

    public ViewGroup parentView;
    public Context context;

    public MraidBridge2 bridge;

    public MraidContainerView(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Starts true, so a new container counts as visible.
     */
    public boolean visible = true;
    public int orientation;

    public RelativeLayout parentLayout;
    /**
     * A global layout listener that release() removes from parentLayout's view tree observer.
     */
    public final LayoutObserver layoutObserver = new LayoutObserver(this);

    public AdContainerLayout webView;
    public ImageButton closeButton;
    public final com.google.firebase.platforminfo.c_2 hostObserver = new com.google.firebase.platforminfo.c_2(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch is reported before super dispatch, so it is recorded even when a child
        // consumes the event.
        DetectTouchUtils.viewOnTouch("com.pubmatic.adsdk", this, event);
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(1 == 0){
            setMeasuredDimension(MeasureSpec.getSize(0), MeasureSpec.getSize(0));
            return;
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Returns true (consumed) for any view except an AdContainerLayout, which gets false so
        // its own touch handling runs.
        return !(v instanceof AdContainerLayout);
    }



    public final void release() {
        RelativeLayout relativeLayout = parentLayout;
        // Parent cleanup happens only when both parentLayout and webView are set; otherwise only
        // this view's listener and children are cleared.
        if(parentLayout != null && webView != null) {
            parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutObserver);
            relativeLayout.removeView(closeButton);
            relativeLayout.removeView(webView);
            webView.setWebViewBackPress(null);
        }
        // These two steps run in every case, so a container released without a parent still drops
        // its touch listener and children.
        this.setOnTouchListener(null);
        this.removeAllViews();
    }


}
