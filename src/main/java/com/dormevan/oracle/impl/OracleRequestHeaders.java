package com.dormevan.oracle.impl;

import com.dormevan.concierge.domain.entities.Id;
import com.dormevan.core.functional.Result;
import com.dormevan.core.functional.ResultKt;
import com.dormevan.core.functional.Result2;

import java.util.Objects;

import okhttp3.Request;

public abstract class OracleRequestHeaders {
    /**
     * Adds the header only when idResult holds an id; a failed or empty result adds nothing.
     */
    public static final void addIdHeader(Request.Builder builder, String name, Result2 idResult) {
        try {
            // OkHttp's addHeader throws IllegalArgumentException for names or values with
            // characters not allowed in headers.
            Id id = (Id) ResultKt.getOrNull((Result) idResult);
            if (id != null) {
                builder.addHeader(name, id.getValue());
            }
        } catch (IllegalArgumentException e) {
            // An id that cannot be used as a header is skipped
            e.getMessage();
            Objects.toString(idResult);
        }
    }
}
