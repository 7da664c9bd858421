/*
 * Adapts one Kotlin Function1 to the RxJava Consumer, Function and Predicate interfaces and to the
 * Tasks OnSuccessListener, so one wrapped function can be passed wherever any of these callback
 * types is expected. In every method, each switch branch, including default, makes the same call
 * with the received object. accept and onSuccess drop the function's result, apply returns it, and
 * test casts it to Boolean.
 */
package com.brivirel.ads.advertiser.interhelper;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Passes RxJava and Tasks callbacks on to the wrapped function; {@link #tag} tells the call sites apart.
 */
public final class InterCallback implements io.reactivex.functions.Consumer, io.reactivex.functions.Function,
        OnSuccessListener, io.reactivex.functions.Predicate {
    /**
     * Selects a switch branch in each method; any int is accepted, because values without a case
     * fall to default and get the same call.
     */
    public final int tag;
    /**
     * Called once per callback with the incoming object; it must not be null, because every method
     * calls invoke without a null check.
     */
    public final Function1 action;

    public InterCallback(int tag, Function1 action) {
        this.tag = tag;
        this.action = action;
    }

    @Override
    public void accept(Object object) {
        // Used as an RxJava Consumer, for example in InterHelper's session subscription with tag
        // 0; the function's return value is ignored.
        switch (tag) {
            case 0:
                action.invoke(object);
                return;
            case 1:
                action.invoke(object);
                return;
            case 3:
                action.invoke(object);
                return;
            case 4:
                action.invoke(object);
                return;
            case 6:
                action.invoke(object);
                return;
            case 7:
                action.invoke(object);
                return;
            case 8:
                action.invoke(object);
                return;
            case 9:
                action.invoke(object);
                return;
            case 10:
                action.invoke(object);
                return;
            case 11:
                action.invoke(object);
                return;
            case 12:
                action.invoke(object);
                return;
            case 13:
                action.invoke(object);
                return;
            case 14:
                action.invoke(object);
                return;
            case 16:
                action.invoke(object);
                return;
            case 17:
                action.invoke(object);
                return;
            case 18:
                action.invoke(object);
                return;
            case 19:
                action.invoke(object);
                return;
            case 20:
                action.invoke(object);
                return;
            case 22:
                action.invoke(object);
                return;
            case 23:
                action.invoke(object);
                return;
            case 25:
                action.invoke(object);
                return;
            case 27:
                action.invoke(object);
                return;
            case 28:
                action.invoke(object);
                return;
            default:
                action.invoke(object);
                return;
        }
    }

    @Override
    public Object apply(Object object) {
        // Used as an RxJava mapping function; whatever the wrapped function returns, null
        // included, is passed back unchanged.
        switch (tag) {
            case 0:
                return action.invoke(object);
            case 1:
                return action.invoke(object);
            case 2:
                return action.invoke(object);
            case 3:
                return action.invoke(object);
            case 4:
                return action.invoke(object);
            case 5:
                return action.invoke(object);
            case 6:
                return action.invoke(object);
            case 7:
                return action.invoke(object);
            default:
                return action.invoke(object);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Called by the Tasks API with the successful result; as in accept, the return value is
        // dropped.
        switch (tag) {
            case 0:
                action.invoke(object);
                return;
            case 1:
                action.invoke(object);
                return;
            default:
                action.invoke(object);
                return;
        }
    }

    @Override
    public boolean test(Object object) {
        // The result is unboxed to a primitive boolean, so the wrapped function must return a
        // Boolean: a null result throws NullPointerException and any other type throws
        // ClassCastException.
        switch (tag) {
            case 2:
                return (Boolean) action.invoke(object);
            case 5:
                return (Boolean) action.invoke(object);
            case 15:
                return (Boolean) action.invoke(object);
            case 21:
                return (Boolean) action.invoke(object);
            case 24:
                return (Boolean) action.invoke(object);
            default:
                return (Boolean) action.invoke(object);
        }
    }
}
