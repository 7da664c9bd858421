/*
 * Cancels a previously set alarm for the retention notification receiver, resolving the
 * AlarmManager lazily on first use.
 */
package com.brivirel.scanner.notifications.retain;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NotificationScheduler {

    public final Context context;
    public final Lazy alarmManager$delegate;

    public NotificationScheduler(Context context) {
        this.context = context;
        this.alarmManager$delegate = LazyKt.lazy(new Scheduler$alarmManager$2(this));
        context.getResources().getConfiguration().getLocales().get(0);
    }

    public final void cancelPreviousSchedule() {
        Context context = this.context;
        // Request code 0 and an Intent for Receiver have to match the ones used when the alarm was
        // set, because AlarmManager cancels only alarms whose intent matches. The value 67108864
        // is FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, Receiver.class), 67108864);
        ((AlarmManager) this.alarmManager$delegate.getValue()).cancel(pendingIntent);
        timber.log.Timber.d("Previous notification schedule canceled");
    }
}
