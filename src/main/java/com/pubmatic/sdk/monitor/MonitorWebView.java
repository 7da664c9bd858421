package com.pubmatic.sdk.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.ArrayList;

/**
 * Subclass of webview implemented to communicate with monitoring web module.
 */
@SuppressLint("ViewConstructor")
public final class MonitorWebView extends WebView {

    /**
     * Whether the web view has finished loading
     */
    public boolean loaded;

    /**
     * Queue to save data until web view is loaded
     */
    public ArrayList<String> pendingMessages;

    /**
     * Always zero, set in the static block below.
     */
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    /**
     * Constructor
     *
     * @param context Android context
     */
    public MonitorWebView(Context context) {
        // loaded and pendingMessages are set elsewhere. pendingMessages must be non-null before
        // any log task runs, since that task reads it unconditionally.
        super(context);
    }

    // --------------------------------------------------------
    // Overridden methods
    // --------------------------------------------------------
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Touches are reported to SafeDK, then handled as usual by WebView.
        DetectTouchUtils.viewOnTouch("com.pubmatic.adsdk",this,me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
