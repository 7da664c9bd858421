package com.dormevan.oracle.impl;

import com.dormevan.concierge.domain.entities.Id;
import com.dormevan.core.functional.EitherKt;
import com.dormevan.core.functional.Result;

import java.util.Objects;

import okhttp3.Request;

public abstract class RequestHeaders {
    // Adds the id as a header when the result holds one; an invalid result is ignored.
    public static final void addIdHeader(Request.Builder builder, String name, Result id) {
        // OkHttp's addHeader throws this for an illegal name or value. The builder then goes on
        // without the header.
        try {
            Id value = (Id) EitherKt.successOrNull(id);
            // When no Id comes back, the builder is left unchanged.
            if (value != null) {
                builder.addHeader(name, value.getValue());
            }
        } catch (IllegalArgumentException e) {
            e.getMessage();
            Objects.toString(id);
        }
    }
}
