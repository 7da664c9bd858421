/*
 * Adapts one Kotlin Function1 to three RxJava callback interfaces, so one object can serve as
 * consumer, mapper or predicate. kind picks the cast applied to the function's result.
 */
package com.brivirel.ads.advertiser.interhelper;

import com.brivirel.scanner.ads.InterstitialController;

import io.reactivex.j_2;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to the RxJava callback interfaces; kind tells the call sites apart.
public final class ReactiveLambdaWrapper implements io.reactivex.functions.b, io.reactivex.functions.d, io.reactivex.functions.c {

    public final int kind;
    public final Function1 action;

    public ReactiveLambdaWrapper(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void accept(Object t) {
        switch(kind) {
            case 13:
            case 14: {
                InterstitialController controller = InterstitialController.INSTANCE;
                action.invoke(t);
                return;
            }
            default: action.invoke(t);
        }
    }

    @Override
    public Object apply(Object t) {
        // Casts the result by kind: Integer for 12, Boolean for 22, j_2 otherwise. A result of
        // another type throws ClassCastException.
        switch (kind) {
            case 12: return (Integer) action.invoke(t);
            case 22: return (Boolean) action.invoke(t);
            default: return (j_2) action.invoke(t);
        }
    }

    @Override
    public boolean test(Object t) {
        // Every kind unboxes the result as Boolean, so a function that returns null throws
        // NullPointerException.
        switch (kind) {
            case 2: return (Boolean) action.invoke(t);
            default: return (Boolean) action.invoke(t);
        }
    }
}
