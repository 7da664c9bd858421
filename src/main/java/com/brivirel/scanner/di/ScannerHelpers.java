/*
 * Static helpers with no shared state: building strings, filling a HashMap, formatting messages
 * for ad SDK loggers, registering a Koin factory, reading a binder from a Parcel and wrapping a
 * flow collector. Several append to a StringBuilder the caller passes in, so whatever that builder
 * already holds stays at the front of the output.
 */
package com.brivirel.scanner.di;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.brivirel.ktandroid.arch.SingleLiveEvent;
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.MappingFlowCollector;
import com.brivirel.scanner.preview.DocumentPreviewFragment;
import com.brivirel.scanner.preview.DocumentPreviewObserver;
import com.brivirel.scanner.preview.DocumentPreviewViewModel;
import com.applovin.exoplayer2.l.q_2;
import com.applovin.impl.sdk.x;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapters.ByteDanceMediationAdapter;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.bytedance.sdk.component.adexpress.dynamic.b.h_2;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzez;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.json.JSONObject;

public abstract class ScannerHelpers {
    /**
     * If the exception has no message, StringBuilder appends the text "null"; the returned string
     * also includes whatever sb already held.
     */
    public static String appendExceptionMessage(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }

    /**
     * The capacity only pre-sizes the buffer, so the result always equals str; a negative capacity
     * throws NegativeArraySizeException.
     */
    public static String stringWithCapacity(int i, String str) {
        return new StringBuilder(i).append(str).toString();
    }

    /**
     * A comma is written only when another element follows, so ["a","b","c"] gives "a,b,c", one
     * element gives just that element and an empty list gives "". Each element must be a
     * CharSequence or the cast throws ClassCastException.
     */
    public static String joinWithCommas(List list) {
        StringBuilder sb = new StringBuilder();
        Iterator it = list.iterator();
        if (it.hasNext()) {
            while (true) {
                sb.append((CharSequence) it.next());
                if (!it.hasNext()) {
                    break;
                }
                sb.append((CharSequence) ",");
            }
        }
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending.
     */
    public static StringBuilder buildWithCapacity(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4);
    }

    /**
     * The factory handed to the module's do_ method is the same object returned, so the caller
     * keeps a handle to what was registered.
     */
    public static org.koin.core.instance.c registerFactory(org.koin.core.definition.a_2 definition, org.koin.core.module.a_2 module) {
        org.koin.core.instance.c factory = new org.koin.core.instance.c(definition);
        module.do_(factory);
        return factory;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null value matches a null str.
     */
    public static boolean valueEquals(h_2 node, String str) {
        return TextUtils.equals(node.j().b(), str);
    }

    /**
     * Logs through zzcbn.zzh, then returns a new RemoteException with no message instead of
     * throwing it.
     */
    public static RemoteException logRemoteException(String str, Throwable throwable) {
        zzcbn.zzh(str, throwable);
        return new RemoteException();
    }

    public static String concatIntWithCapacity(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    /**
     * optBoolean yields false for a missing or non-boolean key, so passing Boolean.FALSE returns
     * true when the key is absent; a null bool throws NullPointerException.
     */
    public static boolean optBooleanEquals(JSONObject jSONObject, String str, Boolean bool) {
        return bool.equals(jSONObject.optBoolean(str));
    }

    /**
     * Color.rgb sets alpha to 255, so (255, 0, 0) stores 0xFFFF0000 under str.
     */
    public static void putColor(int red, int green, int blue, HashMap hashMap, String str) {
        hashMap.put(str, Color.rgb(red, green, blue));
    }

    /**
     * i is stored under str and i2 under str2; if both keys are equal, the second put overwrites
     * the first.
     */
    public static void putIntPair(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
    }

    /**
     * The duration is converted to milliseconds first, so (SECONDS, 30) passes 30000;
     * TimeUnit.toMillis saturates at Long.MAX_VALUE rather than overflowing.
     */
    public static com.applovin.impl.sdk.c.b timeSetting(TimeUnit timeUnit, long duration, String str) {
        return com.applovin.impl.sdk.c.b.d(str, timeUnit.toMillis(duration));
    }

    public static String concatThreeWithCapacity(int i, String str, String str2, String str3) {
        return new StringBuilder(i).append(str).append(str2).append(str3).toString();
    }

    /**
     * The observer is attached before the view model is read; it receives the fragment and i.
     */
    public static DocumentPreviewViewModel observeAndGetViewModel(DocumentPreviewFragment documentPreviewFragment, int i, SingleLiveEvent singleLiveEvent, LifecycleOwner lifecycleOwner) {
        singleLiveEvent.observe(lifecycleOwner, new DocumentPreviewObserver(documentPreviewFragment, i));
        return documentPreviewFragment.getViewModel();
    }

    /**
     * Builds str followed by str2 and passes it to x.f with str3 as the first argument.
     */
    public static void logConcat(String str, String str2, x xVar, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        xVar.f(str3, sb.toString());
    }

    public static void exoLogConcat(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        q_2.h(str3, sb.toString());
    }

    /**
     * The parcel is recycled right after the binder is read, so the caller must not touch it
     * again.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * The int is appended as decimal text, so ("count=", 3, tag) logs "count=3".
     */
    public static void adsLogWithInt(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        zzez.zzf(str2, sb.toString());
    }

    public static void logConcatThree(String str, String str2, String str3, x xVar, String str4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        xVar.f(str4, sb.toString());
    }

    /**
     * The listener is appended through String.valueOf, so the logged text is its toString, or
     * "null".
     */
    public static void logWithListener(StringBuilder sb, MaxAdListener maxAdListener, x xVar, String str) {
        sb.append(maxAdListener);
        xVar.f(str, sb.toString());
    }

    public static void logByteDance(StringBuilder sb, String str, ByteDanceMediationAdapter byteDanceMediationAdapter) {
        sb.append(str);
        byteDanceMediationAdapter.log(sb.toString());
    }

    public static void putTwoInts(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
    }

    public static void logGoogleAdManager(StringBuilder sb, String str, GoogleAdManagerMediationAdapter googleAdManagerMediationAdapter) {
        sb.append(str);
        googleAdManagerMediationAdapter.log(sb.toString());
    }

    /**
     * Appends g_2.d(wrapper), then str and the bundle's toString, and returns the builder's full
     * text.
     */
    public static String describeAdapterBundle(com.applovin.impl.mediation.g_2 wrapper, StringBuilder sb, String str, Bundle bundle) {
        sb.append(com.applovin.impl.mediation.g_2.d(wrapper));
        sb.append(str);
        sb.append(bundle);
        return sb.toString();
    }

    public static void appendFormatLabel(MaxAdFormat maxAdFormat, StringBuilder sb, String str) {
        sb.append(maxAdFormat.getLabel());
        sb.append(str);
    }

    public static void logGoogle(StringBuilder sb, String str, GoogleMediationAdapter googleMediationAdapter) {
        sb.append(str);
        googleMediationAdapter.log(sb.toString());
    }

    /**
     * Wraps the downstream collector in a MappingFlowCollector carrying i and returns what collect
     * returns, which may be COROUTINE_SUSPENDED.
     */
    public static Object collectWithIndex(FlowCollector flowCollector, int i, Flow flow, Continuation continuation) {
        return flow.collect(new MappingFlowCollector(flowCollector, i), continuation);
    }

    public static void exoLogWithInt(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        q_2.h(str2, sb.toString());
    }
}
