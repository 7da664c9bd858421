/*
 * Bundles several unrelated callbacks into one object: the constructor captures three values and
 * an integer kind, and each listener method casts those values according to the kind before
 * forwarding them to a helper or doing the work itself. The largest branches write telemetry
 * events into an SQLite store, read them back, and assemble dropped-event metrics. Other branches
 * activate fetched Firebase Remote Config values, open a realtime config stream, fill a vendor
 * detail screen from JSON, and pass ad, schema and URL-validation results on to static helpers.
 * The four final fields are the only state, so each instance's behaviour is fixed at construction
 * and depends on pairing the right kind with the right objects.
 */
package app.banner.ui;

import app.callbacks.ConsentUtils;
import adapter.DisclosureListAdapter;
import adapter.DomainListAdapter;
import app.support.ReportBuilder;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.exoplayer2.h.ad;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapters.moloco.MolocoMediationAdapter;
import com.dormevan.spidersense.data.storageManager.internal.DaoHolder;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import net.pubnative.lite.sdk.banner.presenter.VastAdPresenter;
import net.pubnative.lite.sdk.contentinfo.AdFeedbackFormHelper;
import net.pubnative.lite.sdk.contentinfo.AdFeedbackView;
import net.pubnative.lite.sdk.models.NativeAd;
import net.pubnative.lite.sdk.utils.URLValidator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance answers only the interface method its creator meant, because the captured objects
 * are cast to that method's types; calling a different interface method on the same instance would
 * fail with a ClassCastException.
 */
public final class VendorDisclosureCallback implements com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.impl.mediation.debugger.ui.d.d.a_2,
        MolocoInitializationListener,
        com.google.android.datatransport.runtime.synchronization.a_2,
        com.google.android.datatransport.runtime.scheduling.persistence.h_2,
        Continuation,
        NonNullConsumer,
        URLValidator.URLValidatorListener,
        com.annimon.stream.function.b {
    /**
     * Chooses the branch inside whichever interface method is called; the values seen in this
     * class are 2, 6, 7, 8, 10, 12, 13, 14 and 15, and any other value falls through to each
     * method's default branch.
     */
    public final int kind;
    /**
     * First captured value, usually the object the callback acts on; its real type is known only
     * through the cast in the branch that reads it.
     */
    public final Object target;
    /**
     * Second captured value; its type varies with kind (an event, a task, a list, a JSON config
     * and so on).
     */
    public final Object argument;
    /**
     * Third captured value; its type varies with kind, as with argument.
     */
    public final Object extra;

    /**
     * Arguments come in the order target, argument, extra and then kind, so a caller that builds
     * one of these must match the cast order of the branch it wants, as execute does for kind 6.
     */
    public VendorDisclosureCallback(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Kinds 12 and 13 forward all captured values plus the input to static helpers; every other
     * kind builds a schema from the input and records it in the builder's map.
     */
    @Override
    public final void accept(Object input) {
        int kind = this.kind;
        Object extra = this.extra;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 12:
                VideoAdViewFactory.do_((VideoAdViewFactory) target, (VideoAdViewFactory.VideoPlayerListener) argument, (VastScenario) extra, (Either) input);
                return;
            case 13:
                VastTreeBuilder.if_((VastTreeBuilder) target, (NonNullConsumer) argument, (Logger) extra, (ParseResult) input);
                return;
            default:
                {
                    // The default branch treats target as a loader, argument as a schema builder,
                    // extra as a JSON pointer key and input as the value to load.
                    org.everit.json.schema.loader.e_2 that = (org.everit.json.schema.loader.e_2) target;
                    org.everit.json.schema.e0 builder = (org.everit.json.schema.e0) argument;
                    String pointerKey = (String) extra;
                    org.everit.json.schema.loader.x second = (org.everit.json.schema.loader.x) input;
                    // Calling getClass on the field only forces a NullPointerException when it is
                    // null, before any schema work starts.
                    that.for_.getClass();
                    org.everit.json.schema.k0 schema = org.everit.json.schema.loader.m0.for_(second).do_();
                    // Uses put, so a repeated pointer key replaces the schema stored earlier under
                    // that key.
                    builder.import_.put(pointerKey, schema);
                    return;
                }
        }
    }

    /**
     * Every branch casts target to the event store; kind 6 stores one event, kind 7 runs a
     * statement and cleanup, kind 8 reads events from a cursor, and the default branch builds a
     * metrics snapshot.
     */
    @Override
    public final Object apply(Object input) {
        // One boxed zero is reused for both the next_request_ms and num_attempts columns.
        Integer zero = 0;
        int kind = this.kind;
        Object extra = this.extra;
        Object argument = this.argument;
        com.google.android.datatransport.runtime.scheduling.persistence.j_2 eventStore = (com.google.android.datatransport.runtime.scheduling.persistence.j_2) this.target;
        switch (kind) {
            // Kind 6 stores one event and returns its new row id as a Long, or -1 when the store
            // is full; the order is context row, event row, payload chunks, then metadata rows,
            // since the later rows need the event id.
            case 6:
                {
                    com.google.android.datatransport.runtime.h_2 eventInternal = (com.google.android.datatransport.runtime.h_2) argument;
                    com.google.android.datatransport.runtime.s transportContext = (com.google.android.datatransport.runtime.s) extra;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    com.google.android.datatransport.c_2 defaultEncoding = com.google.android.datatransport.runtime.scheduling.persistence.j_2.continue_;
                    // Database size in bytes is page_count times page_size; for example, 2,000
                    // pages of 4,096 bytes gives 8,192,000 bytes.
                    long storageSize = eventStore.do_().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.do_().compileStatement("PRAGMA page_size").simpleQueryForLong();
                    com.google.android.datatransport.runtime.scheduling.persistence.a_2 eventStoreConfig = eventStore.private_;
                    // The size check happens before anything is written, so a full store drops the
                    // event, records one CACHE_FULL drop for its transport name, and inserts
                    // nothing.
                    if (storageSize >= eventStoreConfig.do_) {
                        LogEventDropped$Reason reason = LogEventDropped$Reason.CACHE_FULL;
                        eventStore.goto_(new com.applovin.exoplayer2.a.u(eventInternal.do_, reason, 1L, 2));
                        return -1L;
                    }
                    // An existing context row is reused; otherwise a new one is inserted and its
                    // row id becomes the context id.
                    Long existingContextId = com.google.android.datatransport.runtime.scheduling.persistence.j_2.new_(database, transportContext);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId.longValue();
                    } else {
                        ContentValues contextValues = new ContentValues();
                        com.google.android.datatransport.runtime.j_2 context = (com.google.android.datatransport.runtime.j_2) transportContext;
                        contextValues.put("backend_name", context.do_);
                        // Priority is stored as the integer produced by a helper, not as the
                        // priority object itself.
                        contextValues.put("priority", Integer.valueOf(com.google.android.datatransport.runtime.util.a_2.do_(context.for_)));
                        contextValues.put("next_request_ms", zero);
                        // The extras column is written only when the context has extras bytes,
                        // Base64-encoded with flag 0 (the default).
                        if (context.if_ != null) {
                            contextValues.put("extras", Base64.encodeToString(context.if_, 0));
                        }
                        contextId = database.insert("transport_contexts", null, contextValues);
                    }
                    // A payload is stored inline when its length is at most the configured chunk
                    // size; with a limit of 1,000 bytes, a 1,000-byte payload is inline but a
                    // 1,001-byte one is not.
                    boolean inline = eventInternal.for_.if_.length <= eventStoreConfig.try_;
                    ContentValues eventValues = new ContentValues();
                    eventValues.put("context_id", Long.valueOf(contextId));
                    eventValues.put("transport_name", eventInternal.do_);
                    eventValues.put("timestamp_ms", Long.valueOf(eventInternal.new_));
                    eventValues.put("uptime_ms", Long.valueOf(eventInternal.try_));
                    eventValues.put("payload_encoding", eventInternal.for_.do_.do_);
                    eventValues.put("code", eventInternal.if_);
                    eventValues.put("num_attempts", zero);
                    eventValues.put("inline", Boolean.valueOf(inline));
                    // When not inline, the events row gets an empty payload and the real bytes go
                    // to event_payloads under the new event id.
                    eventValues.put("payload", inline ? eventInternal.for_.if_ : new byte[0]);
                    long insert = database.insert("events", null, eventValues);
                    if (!inline) {
                        // Payloads larger than the inline limit are stored in numbered chunks.
                        int chunkCount = (int) Math.ceil(((double) eventInternal.for_.if_.length) / ((double) eventStoreConfig.try_));
                        // Sequence numbers start at 1; for a 2,500-byte payload and a 1,000-byte
                        // limit, ceil(2.5) gives 3 chunks covering bytes 0–999, 1000–1999 and
                        // 2000–2499, the last one clipped by Math.min.
                        for (int chunk = 1; chunk <= chunkCount; chunk++) {
                            byte[] bytes = eventInternal.for_.if_;
                            int chunkSize = eventStoreConfig.try_;
                            byte[] chunkBytes = Arrays.copyOfRange(bytes, (chunk - 1) * chunkSize, Math.min(chunk * chunkSize, bytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(insert));
                            chunkValues.put("sequence_num", Integer.valueOf(chunk));
                            chunkValues.put("bytes", chunkBytes);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row keyed by the event
                    // id; an event with no metadata adds no rows.
                    for (Iterator iterator = Collections.unmodifiableMap(eventInternal.case_).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(insert));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    // The id returned by insert is passed back whether the event was inline or
                    // chunked.
                    return Long.valueOf(insert);
                }
            case 7:
                {
                    // Kind 7 executes the given statement, passes each row of the given query to a
                    // store helper, and then deletes events whose attempt count has reached 16.
                    String statement = (String) argument;
                    String query = (String) extra;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    com.google.android.datatransport.c_2 defaultEncoding = com.google.android.datatransport.runtime.scheduling.persistence.j_2.continue_;
                    eventStore.getClass();
                    database.compileStatement(statement).execute();
                    com.google.android.datatransport.runtime.scheduling.persistence.j_2.default_(database.rawQuery(query, null), new com.google.android.datatransport.runtime.scheduling.persistence.g_2(eventStore, 2));
                    // The cutoff is inclusive, so an event with exactly 16 attempts is removed
                    // too.
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            // Kind 8 turns each cursor row into a stored-event record added to the caller's list;
            // it returns null and reports its result only through that list.
            case 8:
                {
                    List list = (List) argument;
                    com.google.android.datatransport.runtime.s transportContext = (com.google.android.datatransport.runtime.s) extra;
                    Cursor cursor = (Cursor) input;
                    com.google.android.datatransport.c_2 defaultEncoding = com.google.android.datatransport.runtime.scheduling.persistence.j_2.continue_;
                    eventStore.getClass();
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // Column 7 is the inline flag, and any non-zero value counts as true;
                        // columns 0 to 6 hold id, transport name, timestamp, uptime, encoding,
                        // inline payload and code.
                        boolean inline = cursor.getInt(7) != 0;
                        com.google.firebase.crashlytics.internal.persistence.c_2 builder = new com.google.firebase.crashlytics.internal.persistence.c_2(6);
                        builder.else_ = new HashMap();
                        String transportName = cursor.getString(1);
                        if (transportName != null) {
                            builder.if_ = transportName;
                            builder.try_ = cursor.getLong(2);
                            builder.case_ = cursor.getLong(3);
                            if (inline) {
                                String encodingName = cursor.getString(4);
                                // A null encoding name falls back to the store's default encoding,
                                // and the payload comes straight from the blob in column 5.
                                builder.volatile_(new com.google.android.datatransport.runtime.m_2(encodingName == null ? com.google.android.datatransport.runtime.scheduling.persistence.j_2.continue_ : new com.google.android.datatransport.c_2(encodingName), cursor.getBlob(5)));
                            } else {
                                String encodingName = cursor.getString(4);
                                // For chunked payloads the event_payloads rows for this id are
                                // queried ordered by sequence_num, so the chunks reach the helper
                                // in the order they were written.
                                builder.volatile_(new com.google.android.datatransport.runtime.m_2(encodingName == null ? com.google.android.datatransport.runtime.scheduling.persistence.j_2.continue_ : new com.google.android.datatransport.c_2(encodingName), (byte[]) com.google.android.datatransport.runtime.scheduling.persistence.j_2.default_(eventStore.do_().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num"), new com.applovin.exoplayer2.j.l_2(14))));
                            }
                            // The code column is optional; the builder's code stays unset when the
                            // column is SQL NULL.
                            if (!cursor.isNull(6)) {
                                builder.for_ = Integer.valueOf(cursor.getInt(6));
                            }
                            list.add(new com.google.android.datatransport.runtime.scheduling.persistence.b(id, transportContext, builder.this_()));
                        } else {
                            // A row with no transport name stops the whole read with a
                            // NullPointerException, and rows already added to the list stay there.
                            throw new NullPointerException("Null transportName");
                        }
                    }
                    return null;
                }
            default:
                {
                    // The default branch groups the cursor's (name, reason code, count) rows by
                    // name into the caller's map, fills the holder with per-name drop lists,
                    // global upload state and storage figures, and returns a combined metrics
                    // object.
                    Map map = (Map) argument;
                    DaoHolder daoHolder = (DaoHolder) extra;
                    Cursor cursor = (Cursor) input;
                    com.google.android.datatransport.c_2 defaultEncoding = com.google.android.datatransport.runtime.scheduling.persistence.j_2.continue_;
                    eventStore.getClass();
                    while (cursor.moveToNext()) {
                        String key = cursor.getString(0);
                        int reasonCode = cursor.getInt(1);
                        // The reason code is compared against each known drop reason in turn,
                        // starting with REASON_UNKNOWN; a code that matches none is logged and
                        // treated as REASON_UNKNOWN.
                        LogEventDropped$Reason reason = LogEventDropped$Reason.REASON_UNKNOWN;
                        if (reasonCode != reason.getNumber()) {
                            reason = LogEventDropped$Reason.MESSAGE_TOO_OLD;
                            if (reasonCode != reason.getNumber()) {
                                reason = LogEventDropped$Reason.CACHE_FULL;
                                if (reasonCode != reason.getNumber()) {
                                    reason = LogEventDropped$Reason.PAYLOAD_TOO_BIG;
                                    if (reasonCode != reason.getNumber()) {
                                        reason = LogEventDropped$Reason.MAX_RETRIES_REACHED;
                                        if (reasonCode != reason.getNumber()) {
                                            reason = LogEventDropped$Reason.INVALID_PAYLOD;
                                            if (reasonCode != reason.getNumber()) {
                                                reason = LogEventDropped$Reason.SERVER_ERROR;
                                                if (reasonCode != reason.getNumber()) {
                                                    com.google.mlkit.vision.common.internal.c_2.try_("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode));
                                                    reason = LogEventDropped$Reason.REASON_UNKNOWN;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        long count = cursor.getLong(2);
                        // A list is created the first time a name appears, so repeated rows for
                        // one name build up entries in a single list instead of replacing it.
                        if (!map.containsKey(key)) {
                            map.put(key, new ArrayList());
                        }
                        ((List) map.get(key)).add(new com.google.android.datatransport.runtime.firebase.transport.d(count, reason));
                    }
                    // Each name's list is added to the holder's items as an unmodifiable view, in
                    // the map's iteration order.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        int batchDefault = com.google.android.datatransport.runtime.firebase.transport.e_2.for_;
                        new ArrayList();
                        ((List) daoHolder.items).add(new com.google.android.datatransport.runtime.firebase.transport.e_2((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
                    }
                    // The current time from the store's clock is paired with the stored last
                    // upload time to form the time window.
                    long currentTimeMs = ((com.google.android.datatransport.runtime.time.c_2) eventStore.final_).do_();
                    SQLiteDatabase openDatabase = eventStore.do_();
                    // The cursor is closed in the inner finally and the transaction ended in the
                    // outer one, so both are released even if reading the row throws.
                    openDatabase.beginTransaction();
                    com.google.android.datatransport.runtime.firebase.transport.g_2 globalMetrics;
                    try {
                        Cursor rawQuery = openDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                        try {
                            rawQuery.moveToNext();
                            globalMetrics = new com.google.android.datatransport.runtime.firebase.transport.g_2(rawQuery.getLong(0), currentTimeMs);
                        } finally {
                            rawQuery.close();
                        }
                        openDatabase.setTransactionSuccessful();
                    } finally {
                        openDatabase.endTransaction();
                    }
                    // The holder's value, items, argument and extra fields act as slots for the
                    // window, drop lists, storage metrics and the extra string, all read back when
                    // the result is built.
                    daoHolder.value = globalMetrics;
                    int metricsDefault = com.google.android.datatransport.runtime.firebase.transport.b.if_;
                    com.google.firebase.platforminfo.c_2 metricsBuilder = new com.google.firebase.platforminfo.c_2(8);
                    // Current size is measured the same way as in kind 6 (page_count times
                    // page_size) and is paired with the configured maximum size.
                    long storageSize = eventStore.do_().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.do_().compileStatement("PRAGMA page_size").simpleQueryForLong();
                    long maxSize = com.google.android.datatransport.runtime.scheduling.persistence.a_2.case_.do_;
                    metricsBuilder.do_ = new com.google.android.datatransport.runtime.firebase.transport.f(storageSize, maxSize);
                    daoHolder.argument = new com.google.android.datatransport.runtime.firebase.transport.b((com.google.android.datatransport.runtime.firebase.transport.f) metricsBuilder.do_);
                    // The extra string comes from a supplier held by the store and is fetched at
                    // the moment the snapshot is built.
                    daoHolder.extra = (String) eventStore.abstract_.get();
                    return new com.google.android.datatransport.runtime.firebase.transport.a_2((com.google.android.datatransport.runtime.firebase.transport.g_2) daoHolder.value, Collections.unmodifiableList((List) daoHolder.items), (com.google.android.datatransport.runtime.firebase.transport.b) daoHolder.argument, (String) daoHolder.extra);
                }
        }
    }

    /**
     * Reads the fragment, disclosure config and text config from the captured fields and fills the
     * fragment's disclosure and domain lists from the vendor JSON.
     */
    public final void populateVendorDetails(JSONObject vendor) {
        ConsentFragment2 consentFragment = (ConsentFragment2) this.target;
        JSONObject disclosureConfig = (JSONObject) this.argument;
        JSONObject textConfig = (JSONObject) this.extra;
        OTPublishersHeadlessSDK headlessSdk = consentFragment.headlessSdk;
        ReportBuilder reportBuilder = consentFragment.reportBuilder;
        DisclosureListAdapter disclosureListAdapter = new DisclosureListAdapter();
        disclosureListAdapter.kind = vendor;
        disclosureListAdapter.target = headlessSdk;
        disclosureListAdapter.argument = reportBuilder;
        disclosureListAdapter.extra = disclosureConfig;
        try {
            // The container is hidden first; the later branches can make it visible again, so
            // their order decides the final visibility.
            if (com.google.android.material.shape.e_2.package__2(vendor)) {
                consentFragment.detailsContainer.setVisibility(8);
            }
            // Disclosures are shown only when the same helper check fails and the vendor has a
            // non-empty disclosures array; the adapter built above holds the vendor, SDK, report
            // builder and config.
            if (!com.google.android.material.shape.e_2.package__2(vendor) && vendor.has("disclosures") && vendor.getJSONArray("disclosures").length() > 0) {
                consentFragment.detailsContainer.setVisibility(0);
                consentFragment.disclosuresTitle.setVisibility(0);
                consentFragment.disclosuresList.setLayoutManager(new LinearLayoutManager(1));
                consentFragment.disclosuresList.setAdapter(disclosureListAdapter);
            }
            // A missing domains key leaves an empty array, which then goes to the same
            // emptiness-style helper check as a present one.
            JSONArray domains = new JSONArray();
            if (vendor.has("domains")) {
                domains = vendor.getJSONArray("domains");
            }
            // When the helper check on domains is false, the domains section is shown with its
            // title taken from the PCVLSDomainsUsed text key; optString gives an empty string if
            // that key is missing.
            if (!com.google.android.material.shape.e_2.finally_(domains)) {
                consentFragment.detailsContainer.setVisibility(0);
                consentFragment.domainsTitle.setVisibility(0);
                consentFragment.domainsTitle.setText(textConfig.optString("PCVLSDomainsUsed"));
                ReportBuilder domainsReportBuilder = consentFragment.reportBuilder;
                DomainListAdapter domainListAdapter = new DomainListAdapter();
                domainListAdapter.kind = domains;
                domainListAdapter.argument = textConfig;
                domainListAdapter.target = domainsReportBuilder;
                consentFragment.domainsList.setLayoutManager(new LinearLayoutManager(1));
                consentFragment.domainsList.setAdapter(domainListAdapter);
            }
        } catch (JSONException e) {
            // Any JSONException from reading the arrays is only logged at error priority (6), and
            // whatever views were already changed stay as they are.
            ConsentUtils.logPrefixedException("showVendorDisclosureDetails: ", e, 6, "VendorDetail");
        }
    }

    /**
     * Kind 10 activates fetched remote config, and every other kind opens the realtime config
     * stream; both return a Task.
     */
    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        Object extra = this.extra;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 10:
                {
                    com.google.firebase.remoteconfig.b remoteConfig = (com.google.firebase.remoteconfig.b) target;
                    Task fetchedTask = (Task) argument;
                    Task activeTask = (Task) extra;
                    remoteConfig.getClass();
                    // A failed fetch or an empty fetch result leads to a task whose result is
                    // false instead of a failed task.
                    if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
                        return Tasks.forResult(Boolean.FALSE);
                    }
                    com.google.firebase.remoteconfig.internal.f fetchedConfig = (com.google.firebase.remoteconfig.internal.f) fetchedTask.getResult();
                    // When the active config loaded and equals the fetched one, as compared by the
                    // equals call on the two configs, the method also returns false, so unchanged
                    // values cause no write.
                    if (activeTask.isSuccessful()) {
                        com.google.firebase.remoteconfig.internal.f activeConfig = (com.google.firebase.remoteconfig.internal.f) activeTask.getResult();
                        if (activeConfig != null && fetchedConfig.for_.equals(activeConfig.for_)) {
                            return Tasks.forResult(Boolean.FALSE);
                        }
                    }
                    com.google.firebase.remoteconfig.internal.d configStore = remoteConfig.try_;
                    configStore.getClass();
                    // The chained steps run on the store's executor, with the second step starting
                    // only if the first succeeds, and the final continuation runs on the remote
                    // config's executor.
                    return Tasks.call(configStore.do_, new com.airbnb.lottie.f(configStore, fetchedConfig, 6)).onSuccessTask(configStore.do_, new com.google.android.exoplayer2.trackselection.d(configStore, fetchedConfig)).continueWith(remoteConfig.for_, new com.google.firebase.remoteconfig.a_2(remoteConfig));
                }
            default:
                {
                    // Default branch: both the auth token task and the installation ID task must
                    // have succeeded before any connection is attempted.
                    com.google.firebase.remoteconfig.internal.n_2 realtimeHandler = (com.google.firebase.remoteconfig.internal.n_2) target;
                    Task tokenTask = (Task) argument;
                    Task idTask = (Task) extra;
                    int[] table = com.google.firebase.remoteconfig.internal.n_2.throw_;
                    realtimeHandler.getClass();
                    // A failed token task is checked before the ID task, so when both fail the
                    // error reports the token.
                    if (!tokenTask.isSuccessful()) {
                        return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.getException()));
                    } else if (!idTask.isSuccessful()) {
                        return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", idTask.getException()));
                    } else {
                        HttpURLConnection httpURLConnection;
                        try {
                            URL url = null;
                            try {
                                String namespace = realtimeHandler.class_;
                                com.google.firebase.g_2 app = realtimeHandler.goto_;
                                app.do_();
                                String appId = app.for_.if_;
                                Matcher matcher = com.google.firebase.remoteconfig.internal.n_2.while_.matcher(appId);
                                // The project part of the URL is group 1 of the app ID matched
                                // against a fixed pattern; a non-matching app ID puts null into
                                // that slot.
                                String address = String.format("https://firebaseremoteconfigrealtime.googleapis.com/v1/projects/%s/namespaces/%s:streamFetchInvalidations", matcher.matches() ? matcher.group(1) : null, namespace);
                                url = new URL(address);
                            } catch (MalformedURLException e) {
                            }
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            String token = ((com.google.firebase.installations.a_2) tokenTask.getResult()).do_;
                            // The installation ID and auth token are applied to the connection by
                            // the handler before the connection is returned.
                            realtimeHandler.goto_(httpURLConnection, (String) idTask.getResult(), token);
                        } catch (IOException e) {
                            // An IOException from opening the stream becomes a failed task
                            // wrapping it, instead of being thrown to the caller.
                            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
                        }
                        return Tasks.forResult(httpURLConnection);
                    }
                }
        }
    }

    /**
     * Stores one event through the scheduler's event store and then passes the transport context
     * to the scheduler's work component, so scheduling is requested only after the store call
     * returns.
     */
    @Override
    public final Object execute() {
        com.google.android.datatransport.runtime.scheduling.a_2 scheduler = (com.google.android.datatransport.runtime.scheduling.a_2) this.target;
        Object[] formatArgs = new Object[3];
        com.google.android.datatransport.runtime.s transportContext = (com.google.android.datatransport.runtime.s) this.argument;
        com.google.android.datatransport.runtime.h_2 event = (com.google.android.datatransport.runtime.h_2) this.extra;
        com.google.android.datatransport.runtime.scheduling.persistence.j_2 eventStore = (com.google.android.datatransport.runtime.scheduling.persistence.j_2) scheduler.new_;
        eventStore.getClass();
        com.google.android.datatransport.runtime.j_2 context = (com.google.android.datatransport.runtime.j_2) transportContext;
        formatArgs[0] = context.for_;
        formatArgs[1] = event.do_;
        formatArgs[2] = context.do_;
        // Priority, transport name and backend name are placed in a shared format array that is
        // used only when debug logging (level 3) is enabled for the store's tag.
        if (Log.isLoggable(com.google.mlkit.vision.common.internal.c_2.c("SQLiteEventStore"), 3)) {
            String.format("Storing event with priority=%s, name=%s for destination %s", formatArgs);
        }
        // A new kind-6 callback is built with the store, event and context in the order apply
        // expects, and the store call gives back the row id or -1.
        if ((Long) eventStore.goto_(new VendorDisclosureCallback(eventStore, event, transportContext, 6)) >= 1L && transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        ((com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2) scheduler.do_).do_(transportContext, 1, false);
        return null;
    }

    /**
     * Forwards the captured listener, event time and load data together with the incoming event to
     * a static handler.
     */
    @Override
    public final void invoke(Object event) {
        com.applovin.exoplayer2.a.a_2.transient_((com.applovin.exoplayer2.a.b.a_2) this.target, (ad) this.argument, (com.applovin.exoplayer2.j.h_2) this.extra, (com.applovin.exoplayer2.a.b) event);
    }

    /**
     * The validation result is forwarded together with the captured objects to a presenter (kind
     * 14), a feedback view (kind 15), or a native ad (any other kind).
     */
    @Override
    public final void isValidURL(boolean z) {
        switch (this.kind) {
            case 14:
                VastAdPresenter.do_((VastAdPresenter) this.target, (AdFeedbackFormHelper) this.argument, (String) this.extra, z);
                return;
            case 15:
                AdFeedbackView.if_((AdFeedbackView) this.target, (Activity) this.argument, (String) this.extra, z);
                return;
            default:
                NativeAd.do_((NativeAd) this.target, (AdFeedbackFormHelper) this.argument, (String) this.extra, z);
                return;
        }
    }

    /**
     * Kind 2 forwards the click to one screen's handler with an SDK object and a network entry;
     * any other kind forwards it to another screen's handler with a list and the SDK object.
     */
    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 listItem, com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        int kind = this.kind;
        Object extra = this.extra;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 2:
                com.applovin.impl.mediation.debugger.ui.a.c_2.for_((com.applovin.impl.mediation.debugger.ui.a.c_2) target, (com.applovin.impl.sdk.n_2) argument, (com.applovin.impl.mediation.debugger.b.a.a_2) extra, listItem, cell);
                return;
            default:
                com.applovin.impl.mediation.debugger.ui.a.d.do_((com.applovin.impl.mediation.debugger.ui.a.d) target, (List) argument, (com.applovin.impl.sdk.n_2) extra, listItem, cell);
                return;
        }
    }

    /**
     * The init status is forwarded with the captured adapter, function and completion listener to
     * a static adapter helper, which decides how the waiting listener is told.
     */
    @Override
    public final void onMolocoInitializationStatus(MolocoInitStatus molocoInitStatus) {
        MolocoMediationAdapter.do_((MolocoMediationAdapter) this.target, (kotlin.jvm.functions.a_2) this.argument, (MaxAdapter.OnCompletionListener) this.extra, molocoInitStatus);
    }
}
