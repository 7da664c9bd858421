/*
 * An RxJava function that ignores its Boolean input and returns the Observable given at
 * construction, which lets a ready signal switch into another stream.
 */
package com.brivirel.android.event.db;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ConstantMapper implements Function {

    @NonNull
    public final Observable value;

    @Override
    public final Object apply(final Object _argument) {
        final Boolean ignored = (Boolean)_argument;
        return value;
    }

    public ConstantMapper(@NonNull Observable value) {
        this.value = value;
    }
}
