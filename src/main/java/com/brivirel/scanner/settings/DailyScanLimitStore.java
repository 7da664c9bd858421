/*
 * Keeps a saved-file count in SharedPreferences together with the start of the period it belongs
 * to, and exposes it as a Kotlin read-write property delegate whose getValue and setValue route to
 * getDailyScanLimit and setDailyScanLimit. The period length in days comes from
 * FILE_LIMIT_DURATION; a value of 0 turns expiry off, so the stored count is returned as it is.
 * Every write stores the count together with a period start, which moves to today's midnight when
 * a new period begins.
 */
package com.brivirel.scanner.settings;

import android.content.SharedPreferences;

import java.util.Calendar;

import kotlin.reflect.KProperty;

public final class DailyScanLimitStore implements kotlin.properties.ReadWriteProperty<Object, Integer> {
    public final SharedPreferences preferences;

    public DailyScanLimitStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public Integer getDailyScanLimit() {
        SharedPreferences sharedPreferences = this.preferences;
        long creatingDocTime = sharedPreferences.getLong("creating_doc_time", 0);
        int limitDuration = sharedPreferences.getInt("FILE_LIMIT_DURATION", 0);
        if (limitDuration == 0) {
            return Integer.valueOf(sharedPreferences.getInt("file_save_lifetime_count", 0));
        }
        // Midnight of today in the default time zone: hour, minute (12), second (13) and
        // millisecond (14) are cleared.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        // The stored count only counts while the limit period started on the saved day is still running
        if ((creatingDocTime + ((limitDuration - 1) * 86400000)) - instance.getTimeInMillis() < 0) {
            // With a period started at midnight of day D and a duration of 3, the test is D + 2
            // days − today < 0, so days D to D+2 keep the stored count and 0 is returned from day
            // D+3 on.
            return 0;
        }
        return Integer.valueOf(sharedPreferences.getInt("file_save_lifetime_count", 0));
    }

    public void setDailyScanLimit(int limit) {
        // Negative limits are stored as 0.
        int max = Math.max(limit, 0);
        if (timber.log.Timber.treeCount() > 0) {
            timber.log.Timber.d("Daily scan limit changed " + max);
        }
        SharedPreferences sharedPreferences = this.preferences;
        long creatingDocTime = sharedPreferences.getLong("creating_doc_time", 0);
        int limitDuration = sharedPreferences.getInt("FILE_LIMIT_DURATION", 0);
        // With no duration set, the period start simply moves to today's midnight on every write.
        if (limitDuration == 0) {
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            creatingDocTime = instance.getTimeInMillis();
        } else {
            Calendar instance2 = Calendar.getInstance();
            instance2.set(Calendar.HOUR_OF_DAY, 0);
            instance2.set(12, 0);
            instance2.set(13, 0);
            instance2.set(14, 0);
            // Start a new limit period once the previous one is over
            if ((creatingDocTime + ((limitDuration - 1) * 86400000)) - instance2.getTimeInMillis() <= 0) {
                // The test uses <= where the getter uses <, so on the last day of a period (D+2
                // for a duration of 3) a write already starts a new period from today.
                Calendar instance3 = Calendar.getInstance();
                instance3.set(Calendar.HOUR_OF_DAY, 0);
                instance3.set(12, 0);
                instance3.set(13, 0);
                instance3.set(14, 0);
                creatingDocTime = instance3.getTimeInMillis();
            }
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("creating_doc_time", creatingDocTime);
        // Count and period start are committed together in one asynchronous apply.
        edit.putInt("file_save_lifetime_count", max);
        edit.apply();
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Integer value) {
        setDailyScanLimit(((Number) value).intValue());
    }

    @Override
    public Integer getValue(Object thisRef, KProperty property) {
        return getDailyScanLimit();
    }
}
