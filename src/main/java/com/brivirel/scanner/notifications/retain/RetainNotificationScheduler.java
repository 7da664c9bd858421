/*
 * Holds the context and an AlarmManager that is created only when first needed. It also runs init
 * on a shared static config at construction, and it can cancel the alarm set for the Receiver
 * broadcast.
 */
package com.brivirel.scanner.notifications.retain;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brivirel.scanner.getpremium.configuration.ContextInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RetainNotificationScheduler {
    public static final ContextInitializer config = new ContextInitializer(9, 0);
    public final Context context;
    public final Lazy alarmManager;

    public RetainNotificationScheduler(final Context context) {
        this.context = context;
        this.alarmManager = LazyKt.lazy(new Scheduler$alarmManager$2(this));
        config.init(context);
    }

    public final void cancelSchedule() {
        final Intent intent = new Intent(context, Receiver.class);
        // Cancel only finds the alarm if this PendingIntent matches the one used to schedule it
        // (same Receiver component and request code 0), and PendingIntent matching ignores extras.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) alarmManager.getValue()).cancel(pendingIntent);
        timber.log.c.do_.do_("Previous notification schedule canceled");
    }
}
