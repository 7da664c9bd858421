package com.dormevan.serialization.json;

import com.dormevan.serialization.json.adapters.LocalDateJsonAdapter;
import com.dormevan.serialization.json.adapters.LocalDateTimeJsonAdapter;
import com.dormevan.serialization.json.adapters.LocalTimeJsonAdapter;
import com.dormevan.serialization.json.adapters.LocaleJsonAdapter;
import com.google.android.exoplayer2.extractor.ts.g_2;
import com.squareup.moshi.f;
import com.squareup.moshi.j0;
import com.squareup.moshi.l0;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.Locale;

/**
 * Builds one shared Moshi instance at class load. It has adapters for Date, LocalDate, LocalTime,
 * LocalDateTime and Locale.
 */
public abstract class MoshiFactory {
    public static final j0 moshi;

    static {
        g_2 builder = new g_2(2);
        f factory = new f(6);
        // The factory is added before the per-type adapters.
        builder.try_(factory);
        builder.case_(Date.class, new l0(9).new_());
        Class localDateClass = LocalDate.class;
        builder.case_(localDateClass, new LocalDateJsonAdapter().new_());
        Class localTimeClass = LocalTime.class;
        builder.case_(localTimeClass, new LocalTimeJsonAdapter().new_());
        Class localDateTimeClass = LocalDateTime.class;
        builder.case_(localDateTimeClass, new LocalDateTimeJsonAdapter().new_());
        builder.case_(Locale.class, new LocaleJsonAdapter().new_());
        // Built last, only after every adapter is on the builder.
        moshi = new j0(builder);
    }
}
