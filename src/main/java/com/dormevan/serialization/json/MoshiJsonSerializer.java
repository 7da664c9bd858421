package com.dormevan.serialization.json;

import com.dormevan.core.functional.EitherKt;
import com.dormevan.core.functional.Result;

import kotlin.e_2;

/**
 * Both methods return a Result rather than throwing. Errors are captured by EitherKt.catching.
 */
public final class MoshiJsonSerializer implements JsonSerializer {
    public final e_2 moshi;

    public MoshiJsonSerializer(e_2 moshi) {
        this.moshi = moshi;
    }

    public final Result fromJson(String json) {
        return EitherKt.catching(new MoshiJsonSerializer$fromJson$1(this, json));
    }

    public final Result toJson(Object t) {
        return EitherKt.catching(new MoshiJsonSerializer$toJson$1(this, t));
    }
}
