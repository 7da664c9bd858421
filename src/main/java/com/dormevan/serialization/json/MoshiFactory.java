/*
 * Builds one shared Moshi instance when the class is first initialized. It adds Kotlin reflection
 * support and adapters for Date, LocalDate, LocalTime, LocalDateTime and Locale. Each type adapter
 * is wrapped with nullSafe, so a JSON null becomes a Java null without reaching the adapter. The
 * class is abstract and holds only the static field, so callers read MoshiFactory.moshi and never
 * create an instance.
 */
package com.dormevan.serialization.json;

import com.dormevan.serialization.json.adapters.LocalDateJsonAdapter;
import com.dormevan.serialization.json.adapters.LocalDateTimeJsonAdapter;
import com.dormevan.serialization.json.adapters.LocalTimeJsonAdapter;
import com.dormevan.serialization.json.adapters.LocaleJsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.Locale;

public abstract class MoshiFactory {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        KotlinJsonAdapterFactory factory = new KotlinJsonAdapterFactory();
        builder.add(factory);
        // Date values are read and written as RFC 3339 timestamp strings.
        builder.add(Date.class, new Rfc3339DateJsonAdapter().nullSafe());
        Class localDateClass = LocalDate.class;
        builder.add(localDateClass, new LocalDateJsonAdapter().nullSafe());
        Class localTimeClass = LocalTime.class;
        builder.add(localTimeClass, new LocalTimeJsonAdapter().nullSafe());
        Class localDateTimeClass = LocalDateTime.class;
        builder.add(localDateTimeClass, new LocalDateTimeJsonAdapter().nullSafe());
        builder.add(Locale.class, new LocaleJsonAdapter().nullSafe());
        // The built Moshi is fixed, so a type adapter added to this builder after this line would
        // not reach it.
        moshi = builder.build();
    }
}
