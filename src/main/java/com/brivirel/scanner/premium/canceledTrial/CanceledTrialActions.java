/*
 * Groups many small, stateless callback implementations in one class. They cover a type-projection
 * builder over Variance, activity launching, date and calendar access, opening and closing
 * streams, media data-source setup from a ByteBuffer, and a dialog action handler. Alongside these
 * sit Glide and ExoPlayer interface methods that mostly return constants or do nothing. The class
 * has no fields, so its methods share no state and may be called in any order, and both
 * constructors ignore their arguments.
 */
package com.brivirel.scanner.premium.canceledTrial;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.brivirel.android.sessiontracker.util.SessionClock;
import com.brivirel.ktandroid.dialog.ActionsAlertDialogFragment;
import com.brivirel.scanner.NavigatorActivity;
import com.dormevan.secretmenu.ui.items.exit.ExitActivity;
import com.bumptech.glide.load.engine.k_2;
import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.resource.bitmap.g0;
import com.google.android.datatransport.runtime.scheduling.persistence.n_2;
import com.google.android.exoplayer2.decoder.e_2;
import com.google.android.exoplayer2.extractor.m_2;
import com.google.android.exoplayer2.extractor.ogg.g_2;
import com.google.android.exoplayer2.extractor.q_2;
import com.google.android.exoplayer2.extractor.v;
import com.google.android.exoplayer2.source.l0;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.descriptors.w0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.a1;
import kotlin.reflect.jvm.internal.impl.types.c0;
import kotlin.reflect.jvm.internal.impl.types.h1;
import kotlin.reflect.jvm.internal.impl.types.r_2;
import kotlin.reflect.jvm.internal.impl.types.x;
import kotlin.reflect.jvm.internal.impl.types.z0;

public final class CanceledTrialActions implements SessionClock, com.brivirel.ktandroid.dialog.ActionClickCallback, com.brivirel.scanner.platformResources.PlatformResources, com.brivirel.scanner.sign.drawInstructors.PointMapper, com.bumptech.glide.load.engine.cache.a_2, com.bumptech.glide.load.engine.executor.b, com.bumptech.glide.load.model.o, com.bumptech.glide.load.resource.bitmap.h0, com.bumptech.glide.manager.h_2, com.bumptech.glide.manager.o, com.google.android.datatransport.runtime.dagger.internal.b, i_2, g_2, l0, com.google.android.exoplayer2.util.a_2 {
    public CanceledTrialActions(int[] values, ValueAnimator animator) {
    }

    /**
     * Attributes that are not the lazy-types a_2 kind always give an a1 of type with OUT_VARIANCE.
     * Java attributes go through the flexibility switch below instead.
     */
    public static z0 toTypeProjection(w0 parameter, r_2 attributes, x type) {
        if (!(attributes instanceof kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2)) {
            Variance outVariance = Variance.OUT_VARIANCE;
            return new a1(type, outVariance);
        } else {
            kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2 javaAttributes = (kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2) attributes;
            // When new_ is false, the attributes are replaced by if_(INFLEXIBLE) before for_ is
            // read, so the switch works on the replaced value.
            if (!javaAttributes.new_) {
                javaAttributes = javaAttributes.if_(JavaTypeFlexibility.INFLEXIBLE);
            }

            switch (javaAttributes.for_) {
                case FLEXIBLE_LOWER_BOUND:
                    Variance invariant = Variance.INVARIANT;
                    return new a1(type, invariant);
                case FLEXIBLE_UPPER_BOUND:
                case INFLEXIBLE:
                    // If the variance from the parameter's import_() does not allow the out
                    // position, the result is invariant. It is built over the type obtained from
                    // parameter through c.try_ and final_, not over the given type.
                    if (!parameter.import_().getAllowsOutPosition()) {
                        Variance invariantVariance = Variance.INVARIANT;
                        c0 nullableType = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c.try_(parameter).final_();
                        return new a1(nullableType, invariantVariance);
                    } else if (!((Collection) type.H().getParameters()).isEmpty()) {
                        Variance projectionVariance = Variance.OUT_VARIANCE;
                        return new a1(type, projectionVariance);
                    } else {
                        return h1.const_(parameter, javaAttributes);
                    }
                // Any flexibility value not listed above ends in NoWhenBranchMatchedException.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Logs a fixed call message first. A null intent then returns without starting anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){
            return;
        }
        context.startActivity(intent);
  }

    /**
     * The listener's onStart runs at once, inside this call, while new_ below does nothing with
     * the listener.
     */
    @Override
    public void break_(com.bumptech.glide.manager.i_2 listener) {
        listener.onStart();
    }

    @Override
    public int case_(com.pubmatic.sdk.common.network.r_2 holder, e_2 buffer, int flags) {
        buffer.final_ = 4;
        return -4;
    }

    @Override
    public Date getCurrentDate() {
        return new Date(System.currentTimeMillis());
    }

    @Override
    public void if_(byte[] bytes, Object value, MessageDigest digest) {
    }

    @Override
    public void import_(Throwable throwable) {
        // Every throwable is rethrown inside a RuntimeException with the original as its cause.
        throw new RuntimeException("Request threw uncaught throwable", throwable);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void native_(MediaMetadataRetriever retriever, Object source) {
        // source must be a ByteBuffer, and final_ has the same requirement. Any other type fails
        // with ClassCastException before the data source is set.
        retriever.setDataSource(new g0((ByteBuffer) source));
    }

    @Override
    public void new_(com.bumptech.glide.manager.i_2 listener) {
    }

    @Override
    public void public_(long value) {
    }

    @Override
    public void return_(Object stream) throws IOException {
        ((InputStream) stream).close();
    }

    /**
     * The intent built here is never null, so the wrapper above always starts it.
     */
    public static void startExitActivity(Context context) {
        Intent intent = new Intent(context, ExitActivity.class);
        // NEW_TASK | CLEAR_TASK | NO_ANIMATION | EXCLUDE_FROM_RECENTS
        intent.addFlags(276922368);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
    }

    @Override
    public Calendar getCalendar() {
        // Each call returns a new calendar set to the current time in the device's default time
        // zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        return calendar;
    }

    public CanceledTrialActions() {
    }

    public com.google.android.exoplayer2.util.x switch_(Looper looper, Handler.Callback callback) {
        // Messages for callback run on the thread of the given looper, because the Handler is
        // bound to it.
        return new com.google.android.exoplayer2.util.x(new Handler(looper, callback));
    }

    @Override
    public Class do_() {
        // Names InputStream as the data type, which matches catch_ (opens a FileInputStream) and
        // return_ (closes it).
        Class type = InputStream.class;
        return type;
    }

    @Override
    public PointF mapPoint(float left, float top, float right, float bottom, float toolSizeToPageSize) {
        // Gives half the box's width and height. For left 10, top 20, right 30, bottom 60 it
        // returns (15 - 5, 30 - 10) = (10, 20).
        return new PointF(right / 2 - left / 2, bottom / 2 - top / 2);
    }

    @Override
    public v throw_() {
        return new q_2(-9223372036854775807L);
    }

    @Override
    public void final_(MediaExtractor extractor, Object source) throws IOException {
        extractor.setDataSource(new g0((ByteBuffer) source));
    }

    @Override
    public long while_(m_2 input) {
        return -1L;
    }

    @Override
    public void for_() {
    }

    @Override
    public Object catch_(File file) throws FileNotFoundException {
        // A missing or unreadable file throws FileNotFoundException. The opened stream stays open
        // until it is closed, for example through return_.
        return new FileInputStream(file);
    }

    @Override
    public File try_(com.bumptech.glide.load.g_2 key) {
        return null;
    }

    @Override
    public void this_(com.bumptech.glide.load.g_2 key, k_2 value) {
    }

    @Override
    public int const_(long ms) {
        return 0;
    }

    @Override
    public Object get() {
        return n_2.volatile_;
    }

    @Override
    public void onActionSelected(ActionsAlertDialogFragment sender, int index) {
        // Only index -1 acts, and every other index is ignored. Nothing is navigated if the
        // sender's activity is not a NavigatorActivity or is null, as it is for a detached
        // fragment.
        if (index == -1) {
            FragmentActivity activity = sender.getActivity();
            NavigatorActivity navigatorActivity = activity instanceof NavigatorActivity ? (NavigatorActivity) activity : null;
            if (navigatorActivity != null) {
                navigatorActivity.navigateSafely(com.google.android.material.shape.e_2.catch_(null, 15));
            }

        }
    }
}
