package com.brivirel.scanner.analytics.event;

import androidx.annotation.NonNull;

import unnamed.BaseEvent;
import unnamed.MapUtils;
import unnamed.PairFactory;

public final class TextSelected extends BaseEvent {

    public static final Companion Companion = new Companion();

    public enum Method {
        Auto,
        LongTap,
        SelectAll
    }

    /**
     * The constant name is reported as is; for example, LongTap sends "LongTap". Renaming
     * constants therefore changes the data.
     */
    public TextSelected(@NonNull Method method) {
        super("Text Selected", MapUtils.singletonMap(
                PairFactory.to("Method", method.name())
        ));
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
