/*
 * Holds two untyped fields, handler and target, whose contents depend on which constructor was
 * used, and each method casts them to the types it expects. The timer methods treat target as a
 * java.util.Timer and pass this object to a BrowserTimerTask. The SSL dialog method treats handler
 * as an SslErrorHandler and target as a BrowserClient. The schema methods treat target as an x and
 * handler as a Map from Class to a factory. A method must only be called on an instance built by
 * the matching constructor, or its casts fail.
 */
package com.pubmatic.sdk.common.browser;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.annimon.stream.e_2;
import com.annimon.stream.f;
import com.annimon.stream.operator.d;
import com.pubmatic.sdk.common.base.POBPartnerConfig$AdFormat;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.utility.TimeoutListener;
import com.pubmatic.sdk.common.utility.BrowserTimerTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import org.everit.json.schema.SchemaException;
import org.everit.json.schema.loader.b0;
import org.everit.json.schema.loader.s;
import org.everit.json.schema.loader.x;

public class BrowserTimeoutHandler {

    /**
     * Its type is set by the constructor; methods cast it without checking.
     */
    public Object handler;
    public Object target;

    /**
     * Stores a new map whose only entry is schemaClass mapped to factory, so resolve and
     * createSchemaException see exactly one key.
     */
    public BrowserTimeoutHandler(x loadingState, Class schemaClass, com.annimon.stream.function.c_2 factory) {
        this.target = loadingState;
        final Map handler = new HashMap<>();
        this.handler = handler;
        handler.put(schemaClass, factory);
    }

    /**
     * Leaves target null, so cancelTimer does nothing until startTimer has run.
     */
    public BrowserTimeoutHandler(TimeoutListener handler) {
        this.handler = handler;
    }

    /**
     * Rejects a null extractedSchemas, while set is stored unchecked.
     */
    public BrowserTimeoutHandler(Set set, Collection extractedSchemas) {
        this.handler = set;
        if (extractedSchemas == null) {
            throw new NullPointerException("extractedSchemas cannot be null");
        }
        this.target = extractedSchemas;
    }

    public BrowserTimeoutHandler(POBPartnerConfig$AdFormat adFormat) {
        this.handler = adFormat;
        this.target = androidx.compose.foundation.text.a_2.static_();
    }

    public BrowserTimeoutHandler() {}

    /**
     * Nulls target after cancelling, so a second call does nothing.
     */
    public final void cancelTimer() {
        Timer timer = (Timer) this.target;
        if (timer != null) {
            timer.cancel();
            ((Timer) this.target).purge();
            this.target = null;
        }
    }

    /**
     * Cancelling first keeps at most one pending timer: startTimer(5000) followed by
     * startTimer(3000) before it fires leaves only the 3000 ms task. A negative delay makes
     * Timer.schedule throw IllegalArgumentException, which is logged, and the new timer is then
     * discarded.
     */
    public final void startTimer(long time) {
        try {
            this.cancelTimer();
            Timer timer = new Timer();
            this.target = timer;
            timer.schedule(new BrowserTimerTask(this), time);
        } catch (IllegalArgumentException | IllegalStateException | NullPointerException exception) {
            String string = exception.getMessage();
            POBLog.debug("POBTimeoutHandler", "Can not start timer task due to %s", string);
            this.cancelTimer();
        }
    }

    /**
     * Cancelling the SslErrorHandler refuses the page that raised the error instead of loading it.
     */
    public final void dismissSslDialog(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        ((SslErrorHandler) this.handler).cancel();
        // Leave the browser when the SSL error came before any page was loaded
        if (((POBInternalBrowserActivity) ((BrowserClient) this.target).activity).webView != null && ((POBInternalBrowserActivity) ((BrowserClient) this.target).activity).webView.copyBackForwardList().getCurrentIndex() < 0) {
            ((POBInternalBrowserActivity) ((BrowserClient) this.target).activity).navigateBack();
        }
    }

    /**
     * The message lists the registered class keys in the order set by b0.else_, together with the
     * simple name of schemaClass, or "null" when it is absent.
     */
    public SchemaException createSchemaException() {
        x loadingState = (x) this.target;
        b0 loader = loadingState.if_;
        Class schemaClass = loadingState.this_();
        Set keys = ((Map) this.handler).keySet();
        // Dereferences loader, so a null loader fails here before the exception is built.
        loader.getClass();
        ArrayList arrayList = new ArrayList(keys);
        Collections.sort(arrayList, b0.else_);
        return new SchemaException(SchemaException.do_(new c.a_2(loader.for_).for_(), schemaClass == null ? "null" : schemaClass.getSimpleName(), arrayList));
    }

    /**
     * Returns the result of applying the registered factory to catch_(). A SchemaException is
     * thrown when this_() is null or when no factory is found.
     */
    public Object resolve() {
        if (((x) this.target).this_() == null) {
            throw createSchemaException();
        }
        Map map = (Map) this.handler;
        f stream = f.goto_(map.keySet());
        Iterator iterator = new d(stream.do_, new s(this));
        e_2 empty = e_2.if_;
        // Keeps only the first element the iterator yields; any later ones are ignored.
        e_2 firstMatch = iterator.hasNext() ? new e_2(iterator.next()) : empty;

        // Look up the factory registered for the first matching class
        Object obj = (firstMatch.if_() ? e_2.new_((com.annimon.stream.function.c_2) map.get((Class) firstMatch.do_)) : empty).do_;

        // Null both when the iterator was empty and when the map held a null factory for the key.
        if (obj == null) {
            throw createSchemaException();
        }
        Object reference = ((x) this.target).catch_();
        return ((com.annimon.stream.function.c_2) obj).apply(reference);
    }
}
