/*
 * A full-screen image pager whose controls auto-hide. onCreate creates the system-UI helper and a
 * gesture detector, then builds the pager from the intent's "images" list and an optional starting
 * "position". Every touch is fed to the detector before normal dispatch. onStart shows the system
 * UI and schedules hideControlsRunnable three seconds later, and setControlsVisible fades the up
 * button and page indicator in or out. finish returns the page being shown as the "position"
 * extra.
 */
package com.brivirel.scanner.imageviewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseCompatActivity;
import unnamed.Callback;
import unnamed.Companion;
import unnamed.GestureListener;
import unnamed.HideControlsRunnable;
import unnamed.ImagePagerAdapter;
import unnamed.LayoutRunnable;
import unnamed.Logger;
import unnamed.PageIndicatorListener;
import unnamed.Preconditions;
import unnamed.ScrollToPositionRunnable;
import unnamed.SupportFragmentManager;
import unnamed.SystemUiCallback;
import unnamed.SystemUiHelper;
import unnamed.SystemUiListener;
import unnamed.SystemUiListenerImpl;
import unnamed.TouchGestureDetector;
import unnamed.UninitializedPropertyException;
import unnamed.UpClickListener;
import unnamed.ViewIds;

public final class ImageViewerActivity extends BaseCompatActivity {
    /**
     * Set in onCreate; dispatchTouchEvent throws if a touch arrives before that.
     */
    private TouchGestureDetector gestureDetector;
    /**
     * Created in onCreate before anything reads it; helpers reach it through getSystemUiHelper,
     * which throws if it is still unset.
     */
    private SystemUiHelper systemUiHelper;
    /**
     * One shared instance so that removeCallbacks can cancel exactly the pending auto-hide post.
     */
    private final Runnable hideControlsRunnable = new HideControlsRunnable(this);

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread where the views may be
     * animated.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the view's on-screen y.
     */
    private final int[] location = new int[2];
    private final Interpolator decelerateInterpolator = (Interpolator)(new DecelerateInterpolator());
    private final Interpolator accelerateInterpolator = (Interpolator)(new AccelerateInterpolator());
    /**
     * Created lazily on the first findCachedViewById call.
     */
    private HashMap viewCache;
    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public static final SystemUiHelper getSystemUiHelper(ImageViewerActivity activity) {
        SystemUiHelper helper = activity.systemUiHelper;
        if (helper == null) {
            throw Preconditions.sanitizeStackTrace(new UninitializedPropertyException("lateinit property systemUiHelper has not been initialized"));
        }

        return helper;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper must exist before the gesture detector, because the detector's listener is
        // built around it.
        this.systemUiHelper = new SystemUiHelper(this, (SystemUiListener)(new SystemUiListenerImpl((Callback)(new SystemUiCallback(this)))));
        Context context = (Context)this;
        SystemUiHelper helper = this.systemUiHelper;
        if (helper == null) {
            throw Preconditions.sanitizeStackTrace(new UninitializedPropertyException("lateinit property systemUiHelper has not been initialized"));
        }

        this.gestureDetector = new TouchGestureDetector(context, (GestureDetector.OnGestureListener)(new GestureListener(helper)));


        this.setContentView(2131427359);
        Intent intent = getIntent();
        Preconditions.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // The list is null when the intent has no extras or no "images" key; the pager is then
        // left without an adapter, but the up button is still wired.
        ArrayList images = extras != null ? extras.getParcelableArrayList("images") : null;
        if (images == null) {
            if (Logger.treeCount() > 0) {
                Logger.info("Intent has no extra 'images'. Display images skipped");
            }

        } else {
            String message = this.getString(2131624032);
            // The indicator listener gets its TextView, a format string and the image count.
            PageIndicatorListener pageChangeListener = new PageIndicatorListener((TextView)this.findCachedViewById(ViewIds.pageIndicatorView), message, images.size());
            final int imageMargin = this.getResources().getDimensionPixelOffset(2131165454);
            HackedViewPager imagesView = (HackedViewPager)this.findCachedViewById(ViewIds.imagesView);
            Preconditions.checkNotNullExpressionValue(imagesView, "this");
            imagesView.setPageMargin(imageMargin);
            SupportFragmentManager fragmentManager = this.getSupportFragmentManager();
            Preconditions.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            imagesView.setAdapter(new ImagePagerAdapter(fragmentManager, (Collection)images));
            // The starting position is applied only on a fresh start, not when the activity is
            // recreated from saved state.
            if (savedInstanceState == null) {
                Intent startIntent = this.getIntent();
                Preconditions.checkNotNullExpressionValue(startIntent, "intent");
                Bundle startExtras = startIntent.getExtras();
                int position = -1;
                if (startExtras != null) {
                    position = startExtras.getInt("position", -1);
                }

                // A missing extra defaults to -1, so only a real index scrolls; for example,
                // position 3 posts a scroll to page 3 once the pager has been laid out.
                if (position >= 0) {
                    imagesView.post((Runnable)(new ScrollToPositionRunnable(position, this, imageMargin, images, savedInstanceState, pageChangeListener)));
                }
            }

            imagesView.addOnPageChangeListener(pageChangeListener);
            // Posted after the listener is attached, so the runnable runs on a pager that already
            // has its adapter and listener.
            imagesView.post((Runnable)(new LayoutRunnable(this, imageMargin, images, savedInstanceState, pageChangeListener)));
        }
        ((ImageButton)this.findCachedViewById(ViewIds.upView)).setOnClickListener((View.OnClickListener)UpClickListener.INSTANCE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        SystemUiHelper helper = this.systemUiHelper;
        if (helper == null) {
            throw Preconditions.sanitizeStackTrace(new UninitializedPropertyException("lateinit property systemUiHelper has not been initialized"));
        }

        // Start every visible session with the UI shown, then schedule the auto-hide for 3000 ms
        // later.
        helper.show();
        this.handler.postDelayed(this.hideControlsRunnable, 3000L);
    }

    @Override
    public final void onStop() {
        // Drop any pending hide so it cannot fire while the activity is stopped; onStart posts a
        // new one.
        this.handler.removeCallbacks(this.hideControlsRunnable);
        super.onStop();
    }

    /**
     * Each control's running animation is cancelled first so that a new toggle starts from the
     * current alpha and offset. Showing fades the controls to alpha 1 and offset 0 over 400 ms
     * with deceleration. Hiding fades them to alpha 0 with acceleration while sliding them off the
     * nearest edge.
     */
    private final void animateControls(boolean visible) {
        ViewPropertyAnimator animator = ((ImageButton)this.findCachedViewById(ViewIds.upView)).animate();
        animator.cancel();
        if (visible) {
            animator.setDuration(400L).setInterpolator(this.decelerateInterpolator).alpha(1.0F).translationY(0.0F);
        } else {
            ((ImageButton)this.findCachedViewById(ViewIds.upView)).getLocationOnScreen(this.location);
            // The up button moves up by its screen y; for example, a button at y=80 gets
            // translationY -80, which puts its top at the top edge of the screen.
            animator.setDuration(400L).setInterpolator(this.accelerateInterpolator).alpha(0.0F).translationY((float)(-this.location[1]));
        }


        animator = ((TextView)this.findCachedViewById(ViewIds.pageIndicatorView)).animate();
        animator.cancel();
        if (visible) {
            animator.setDuration(400L).setInterpolator(this.decelerateInterpolator).alpha(1.0F).translationY(0.0F);
        } else {
            Window window = this.getWindow();
            Preconditions.checkNotNullExpressionValue(window, "window");
            View decorView = window.getDecorView();
            Preconditions.checkNotNullExpressionValue(decorView, "window.decorView");
            ((TextView)this.findCachedViewById(ViewIds.pageIndicatorView)).getLocationOnScreen(this.location);
            // The indicator moves down by the window height minus its y; for example, a window
            // height of 1920 and y=1800 give translationY 120, which puts its top at the bottom
            // edge of the window.
            animator.setDuration(400L).setInterpolator(this.accelerateInterpolator).alpha(0.0F).translationY((float)(decorView.getHeight() - this.location[1]));
        }
    }

    @Override
    public final boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        TouchGestureDetector detector = this.gestureDetector;
        if (detector == null) {
            throw Preconditions.sanitizeStackTrace(new UninitializedPropertyException("lateinit property gestureDetector has not been initialized"));
        }

        // The detector's return value is ignored, so every touch still goes through normal
        // dispatch to the pager.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void finish() {
        HackedViewPager imagesView = (HackedViewPager)this.findCachedViewById(ViewIds.imagesView);
        Preconditions.checkNotNullExpressionValue(imagesView, "imagesView");
        Integer position = imagesView.getCurrentItem();
        // A negative current item becomes null, so no result Intent is attached. The result code 0
        // is the value of RESULT_CANCELED.
        position = position >= 0 ? position : null;
        Intent data = position != null ? (new Intent()).putExtra("position", position.intValue()) : null;
        this.setResult(0, data);
        super.finish();
    }

    // Showing the controls restarts the delayed auto-hide.
    public static final void setControlsVisible(ImageViewerActivity activity, boolean visible) {
        // Hiding does not remove the pending auto-hide post, so it may still fire later and call
        // the hide again.
        if (visible) {
            activity.handler.removeCallbacks(activity.hideControlsRunnable);
            activity.handler.postDelayed(activity.hideControlsRunnable, 3000L);
            activity.animateControls(true);
        } else {
            activity.animateControls(false);
        }

    }

    // Looks up a view by id and caches the result.
    public final View findCachedViewById(int id) {
        // A null lookup result is also stored, but because get returns null for it, a missing view
        // is looked up again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
