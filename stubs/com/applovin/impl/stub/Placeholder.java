// Stand-in machinery for the AppLovin MAX SDK (not served): a plain placeholder ad, loaded and shown as a real one would be.
package com.applovin.impl.stub;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

import java.lang.ref.WeakReference;

public final class Placeholder {
    public static final String NETWORK = "AppLovin";
    /** Length of the placeholder video in milliseconds; one progress step a second. */
    public static final long VIDEO_MILLIS = 5000L;
    public static final String CLOSE_TAG = "placeholder_ad_close";
    public static final String AD_TAG = "placeholder_ad";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static Application tracking;

    private Placeholder() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void trackActivities(Context context) {
        // Once for each application (a test run starts a new one for each test).
        if (tracking == context.getApplicationContext() || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        // Only activities resumed after the first full-screen ad is made are recorded, so with a
        // non-Activity context showAd finds no Activity until one resumes after that.
        tracking = (Application) context.getApplicationContext();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { resumed = new WeakReference<>(a); }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) {
                if (resumed.get() == a) {
                    resumed = new WeakReference<>(null);
                }
            }
        });
    }

    public static Activity resumedActivity() {
        return resumed.get();
    }

    public static MaxAd ad(MaxAdFormat format, String adUnitId) {
        return new Ad(format, adUnitId);
    }

    public static MaxError error(int code, String message) {
        return new Error(code, message);
    }

    /** A view that reads "Ad" on a grey ground. */
    public static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTag(AD_TAG);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    /**
     * Shows a full-screen placeholder. With a video (rewarded), a progress bar plays for
     * VIDEO_MILLIS and then calls onVideoEnd; closing earlier ends the ad without it.
     */
    public static Dialog showFullscreen(Activity activity, String text, boolean video, Runnable onClick,
                                        final Runnable onVideoEnd, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView label = label(activity, text);
        label.setOnClickListener(v -> onClick.run());
        root.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        final ProgressBar progress = video ? new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal) : null;
        final Runnable[] tick = new Runnable[1];
        if (progress != null) {
            // With VIDEO_MILLIS 5000 the bar has 5 steps; the fifth tick, about 5 s after showing,
            // reaches the max and runs onVideoEnd, and no later tick is posted.
            progress.setMax((int) (VIDEO_MILLIS / 1000L));
            root.addView(progress);
            tick[0] = () -> {
                if (!dialog.isShowing()) {
                    return;
                }
                progress.incrementProgressBy(1);
                if (progress.getProgress() >= progress.getMax()) {
                    onVideoEnd.run();
                } else {
                    MAIN.postDelayed(tick[0], 1000L);
                }
            };
            MAIN.postDelayed(tick[0], 1000L);
        }
        Button close = new Button(activity);
        close.setText("Close");
        close.setTag(CLOSE_TAG);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        // Close and the back press both dismiss, so both drop any pending tick and call onClose;
        // reaching the video's end does not dismiss, so the dialog stays up until closed.
        dialog.setOnDismissListener(d -> {
            if (tick[0] != null) {
                MAIN.removeCallbacks(tick[0]);
            }
            onClose.run();
        });
        dialog.show();
        return dialog;
    }

    private static final class Ad implements MaxAd {
        private final MaxAdFormat format;
        private final String adUnitId;

        Ad(MaxAdFormat format, String adUnitId) {
            this.format = format;
            this.adUnitId = adUnitId;
        }

        public MaxAdFormat getFormat() { return format; }
        public String getAdUnitId() { return adUnitId; }
        public String getNetworkName() { return NETWORK; }
        public String getNetworkPlacement() { return adUnitId; }
        public String getPlacement() { return null; }
        public String getCreativeId() { return "placeholder"; }
        public double getRevenue() { return 0d; }
        public String getRevenuePrecision() { return "exact"; }
    }

    private static final class Error implements MaxError {
        private final int code;
        private final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() { return code; }
        public String getMessage() { return message; }
    }
}
