/*
 * Bundles several unrelated helpers behind one class, and each group of methods reads the four
 * untyped fields as its own types. The groups cover consent data synced from a profile into shared
 * preferences, forwarding of media source and DRM events with remapped window and period ids, a
 * weakly held cache of per-group download info, a serial task queue, checking builders for Tink
 * parameters and crash report records, lazy loading of phone metadata, and saving a token after an
 * instance ID fetch. Each constructor prepares the layout one group expects, so a method called on
 * an instance built for another group fails at a cast or on a null field.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Pair;

import app.StringUtils;
import app.banner.ui.TaggedWrapper;
import app.callbacks.ConsentUtils;
import app.callbacks.CultureGroupSaver;
import app.callbacks.ViewStyler;
import app.prefs.migrate.ConsentIdProvider;
import app.prefs.split.AppPreferencesStore;
import app.prefs.split.DualPreferences;
import app.profile.ProfileChecker;
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao;
import com.brivirel.imagefilter.gpu.PixelBufferPlaylist;
import com.google.android.exoplayer2.m1;
import com.google.android.exoplayer2.util.d0;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.proto.i2;
import com.google.firebase.crashlytics.internal.model.t0;
import com.google.firebase.crashlytics.internal.model.z0;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.i18n.phonenumbers.Phonemetadata$PhoneMetadata;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.squareup.kotlinpoet.ClassName;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Reason;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four interfaces at once; each override only works on an instance whose fields hold
 * the types that override casts to.
 */
public final class q_2 implements com.google.android.datatransport.runtime.dagger.internal.b, com.google.android.exoplayer2.source.b0, com.google.android.exoplayer2.drm.n_2, SuccessContinuation {
    /**
     * Shared instance for getInstance; it is built with q_2(0), so it gets the default field
     * layout.
     */
    public static q_2 instance;
    /**
     * Means something different per role: the default SharedPreferences for the consent methods,
     * the holder read by updateMediaPeriodInfo, a Provider of Context for get, the Executor for
     * the task queue methods, the key size for both Tink builders, the process name or OS version
     * for the report builders, the metadata loader for phone metadata, and the entity string in
     * then.
     */
    public Object config;
    /**
     * Per role: the Android Context, the current source dispatcher that updateMediaPeriodInfo may
     * replace, the monitor guarding the group info map, the tail Task of the serial queue, the IV
     * size or HMAC tag size, the defaultProcess or jailbroken flag, the cached wake-lock check,
     * the Tink primitive map, or the FirebaseInstanceId used by then.
     */
    public Object context;
    /**
     * Per role: an a_2 whose final_ preferences the consent methods read, the current DRM
     * dispatcher, the map from group id to weakly held group info, the lock for the task queue,
     * the AEAD tag size or HMAC hash type, the pid or platform number, the phone metadata
     * container, the cached network-state check, the chosen primary Tink entry, or the scope
     * string in then.
     */
    public Object cache;
    /**
     * Per role: the AppPreferencesStore that some consent writes go through, the
     * PixelBufferPlaylist whose base dispatchers seed new ones, the TaggedWrapper that supplies
     * group downloads and database access, the AEAD or HMAC variant, the importance or build
     * version, the set of keys already loaded for phone metadata, or a Provider whose value get
     * fetches.
     */
    public Object dependencies;

    /**
     * Sets up the consent role. Stored JSON is read from cache's final_ store. The vendor list and
     * the consentable purposes are saved through dependencies. The batched key writes in
     * applyConsentProfile go to the default preferences held in config.
     */
    public q_2(Context context) {
        this.context = context;
        this.cache = new com.google.mlkit.common.internal.model.a_2(context, 2);
        this.dependencies = new AppPreferencesStore(context, 0);
        this.config = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls get the
     * same object. That instance has the default layout of q_2(0): three null fields and an empty
     * ArrayDeque in dependencies.
     */
    public static synchronized q_2 getInstance() {
        if (instance == null) {
            instance = new q_2(0);
        }
        return instance;
    }

    /**
     * Writes one entry for each position from index to end inclusive. The key is the position as
     * text and the value is the digit at that 1-based position of str. Positions outside
     * 1..length, or a null or empty str, give 0, and a non-digit character throws
     * NumberFormatException. Example: str "101", index 1, length 3, end 5 yields 1:1, 2:0, 3:1,
     * 4:0, 5:0. Callers pass length -1 for an empty string, which makes every position 0.
     */
    public static void putConsentDigits(String str, JSONObject jSONObject, int index, int length, int end) throws JSONException {
        while (index <= end) {
            jSONObject.put(String.valueOf(index), (str == null || StringUtils.isNullOrEmpty(str) || index <= 0 || index > length) ? 0 : Integer.parseInt(String.valueOf(str.charAt(index - 1))));
            index++;
        }
    }

    /**
     * Checks the permission once and caches the Boolean in context, so later calls return the
     * first answer and ignore their argument. This needs an instance whose context starts null, as
     * q_2() or q_2(9) give. checkCallingOrSelfPermission returns 0, PERMISSION_GRANTED, when the
     * permission is held.
     */
    public final boolean hasWakeLockPermission(Context context) {
        if (this.context == null) {
            this.context = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        ((Boolean) this.context).booleanValue();
        return (Boolean) this.context;
    }

    @Override
    public final void break_(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId, com.google.android.exoplayer2.source.m_2 loadEventInfo, com.google.android.exoplayer2.source.r_2 mediaLoadData, IOException iOException, boolean wasCanceled) {
        // The dispatcher is cast only after updateMediaPeriodInfo returns, because that call may
        // have replaced context with a dispatcher for the remapped window and period. A period the
        // holder does not know makes the call return false, and the event is dropped.
        if (updateMediaPeriodInfo(windowIndex, mediaPeriodId)) {
            ((com.google.android.exoplayer2.source.a0) this.context).try_(loadEventInfo, mediaLoadData, iOException, wasCanceled);
        }
    }

    /**
     * DRM events use the cache dispatcher, which updateMediaPeriodInfo refreshes the same way as
     * the source one before it is read here.
     */
    @Override
    public final void case_(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId) {
        if (updateMediaPeriodInfo(windowIndex, mediaPeriodId)) {
            ((com.google.android.exoplayer2.drm.m_2) this.cache).do_();
        }
    }

    /**
     * Same gate as the other DRM callbacks: the event reaches the cache dispatcher only for a
     * known period or a null period id.
     */
    @Override
    public final void catch_(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId) {
        if (updateMediaPeriodInfo(windowIndex, mediaPeriodId)) {
            ((com.google.android.exoplayer2.drm.m_2) this.cache).for_();
        }
    }

    /**
     * Reads the stored culture domain JSON from a fresh AppPreferencesStore and, when the
     * ProfileChecker accepts it, saves its Groups array through CultureGroupSaver. Malformed
     * stored JSON is logged and treated as empty, and any other read failure is logged at level 3;
     * both end the method without saving. A JSONException from a missing Groups array is not
     * caught and reaches the caller.
     */
    public final void applyCultureDomainGroups() throws JSONException {
        String cultureData = "";
        Context context = (Context) this.context;
        AppPreferencesStore store = new AppPreferencesStore(context, 0);
        try {
            String string = store.getPrefs().getString("OTT_CULTURE_DOMAIN_DATA", "");
            JSONObject cultureJson = new JSONObject();
            if (!StringUtils.isNullOrEmpty(string)) {
                try {
                    cultureJson = new JSONObject(string);
                } catch (JSONException e) {
                    OTLogger.do_(6, "OneTrust", "error while returning culture domain data, err: " + e.getMessage());
                }
            }
            // An empty object leaves cultureData as the empty string, which the check below treats
            // the same as missing data.
            if (cultureJson.length() > 0) {
                cultureData = cultureJson.toString();
            }
        } catch (Exception e) {
            ConsentUtils.logMessage(e, new StringBuilder("empty data as SDK not yet initialized "), 3, "OneTrust");
        }
        if (StringUtils.isNullOrEmpty(cultureData)) {
            return;
        }
        JSONObject jSONObject = new JSONObject(cultureData);
        if (new ProfileChecker((Context) this.context).shouldSaveGroups(jSONObject)) {
            new CultureGroupSaver((Context) this.context).saveGroups(jSONObject.getJSONArray("Groups"), false, new JSONObject());
        }
    }

    /**
     * Recomputes each stored vendor's consent and legitimate-interest status from the two bit
     * strings; the character at the vendor id's 1-based position gives the new value. A null or
     * empty string gets length -1, so every bounds test fails and the status becomes 0. A vendor
     * whose consent or legIntStatus field is absent or negative keeps that field as it is. The
     * list is read from cache's final_ preferences but saved through dependencies, and only when
     * some vendor changed.
     */
    public final void updateIabVendorConsents(String ottConsentStr, String ottLegIntValue) throws JSONException {
        int length = !StringUtils.isNullOrEmpty(ottConsentStr) ? ottConsentStr.length() : -1;
        int length2 = !StringUtils.isNullOrEmpty(ottLegIntValue) ? ottLegIntValue.length() : -1;
        // A missing or empty OT_IAB_ACTIVE_VENDORLIST leaves jSONObject null, so the method logs
        // and skips all updates. Malformed text throws JSONException to the caller.
        SharedPreferences prefs = ((AppPreferencesStore) ((com.google.mlkit.common.internal.model.a_2) this.cache).final_).getPrefs();
        JSONObject jSONObject = null;
        String string = prefs.getString("OT_IAB_ACTIVE_VENDORLIST", null);
        if (!StringUtils.isNullOrEmpty(string)) {
            jSONObject = new JSONObject(string);
        }
        if (jSONObject == null) {
            OTLogger.do_(4, "IABTCStringParser", "Empty vendor array, not updating the vendor status. Vendor status will be updated once vendor details fetched.");
        } else {
            Iterator<String> keys = jSONObject.keys();
            boolean anyChanged = false;
            while (keys.hasNext()) {
                String next = keys.next();
                JSONObject vendor = jSONObject.getJSONObject(next);
                // Every vendor entry must carry an id. Otherwise getInt throws JSONException and
                // ends the whole update before anything is saved.
                int vendorId = vendor.getInt("id");
                boolean consentChanged = false;
                int consent = vendor.optInt("consent", -1);
                if (consent >= 0) {
                    int parsedConsent;
                    // Example: ottConsentStr "0110" and vendor id 3 read charAt(2), which is '1',
                    // so consent becomes 1. Vendor id 7 exceeds the length 4 and gives 0.
                    if (ottConsentStr != null && !StringUtils.isNullOrEmpty(ottConsentStr) && vendorId > 0 && vendorId <= length) {
                        parsedConsent = Integer.parseInt(String.valueOf(ottConsentStr.charAt(vendorId - 1)));
                    } else {
                        parsedConsent = 0;
                    }
                    if (parsedConsent != consent) {
                        vendor.put("consent", parsedConsent);
                        consentChanged = true;
                    }
                }
                boolean legIntChanged = false;
                int legIntStatus = vendor.optInt("legIntStatus", -1);
                if (legIntStatus >= 0) {
                    int parsedLegInt;
                    if (ottLegIntValue != null && !StringUtils.isNullOrEmpty(ottLegIntValue) && vendorId > 0 && vendorId <= length2) {
                        // The decrement only turns the 1-based id into a string index. Consent has
                        // already been computed for this vendor, and the next iteration reads a
                        // fresh id.
                        vendorId--;
                        parsedLegInt = Integer.parseInt(String.valueOf(ottLegIntValue.charAt(vendorId)));
                    } else {
                        parsedLegInt = 0;
                    }
                    if (parsedLegInt != legIntStatus) {
                        vendor.put("legIntStatus", parsedLegInt);
                        legIntChanged = true;
                    }
                }
                if (!consentChanged && !legIntChanged) {
                    continue;
                }
                // vendor is the nested object itself, so this put stores the same reference again.
                // What counts is that the vendor is marked for the save below.
                jSONObject.put(next, vendor);
                anyChanged = true;
            }
            // Writing only on a change avoids rewriting the list when the strings match what is
            // stored.
            if (anyChanged) {
                ConsentUtils.saveJson(jSONObject, ((AppPreferencesStore) this.dependencies).getPrefs().edit(), "OT_IAB_ACTIVE_VENDORLIST");
            }
        }
    }

    // Maps the incoming period id onto the holder's child ids and refreshes both dispatchers when the window changes.
    public final boolean updateMediaPeriodInfo(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId) {
        // A null period id skips the lookup and leaves the child id null, so window-level events
        // still pass with only the window index shifted.
        com.google.android.exoplayer2.source.w childMediaPeriodId = null;
        if (mediaPeriodId != null) {
            m1 holder = (m1) this.config;
            // Matches on the new_ field of the holder's known periods. If none matches, the method
            // returns false and the caller drops the event.
            for (int index = 0; index < holder.for_.size(); index++) {
                if (((com.google.android.exoplayer2.source.w) holder.for_.get(index)).new_ == mediaPeriodId.new_) {
                    childMediaPeriodId = mediaPeriodId.if_(Pair.create(holder.if_, mediaPeriodId.do_));
                    break;
                }
            }
            if (childMediaPeriodId == null) {
                return false;
            }
        }
        // The child window index is the parent's index plus the holder's new_; for example, window
        // 2 with new_ 3 becomes 5.
        int childWindowIndex = windowIndex + ((m1) this.config).new_;
        com.google.android.exoplayer2.source.a0 sourceDispatcher = (com.google.android.exoplayer2.source.a0) this.context;
        // A new source dispatcher is built only when the window index changed or d0.do_ returns
        // false for the stored and new period ids. A run of events for one period therefore reuses
        // the same dispatcher.
        if (sourceDispatcher.do_ != childWindowIndex || !d0.do_((com.google.android.exoplayer2.source.w) sourceDispatcher.for_, childMediaPeriodId)) {
            com.google.android.exoplayer2.source.a0 baseSourceDispatcher = (com.google.android.exoplayer2.source.a0) ((PixelBufferPlaylist) this.dependencies).sourceEventDispatcher;
            // The replacement is built from the base dispatcher's new_ list in the
            // PixelBufferPlaylist, the child index and the child id. It is stored in context,
            // where the forwarding callers read it.
            this.context = new com.google.android.exoplayer2.source.a0((CopyOnWriteArrayList) baseSourceDispatcher.new_, childWindowIndex, childMediaPeriodId);
        }
        com.google.android.exoplayer2.drm.m_2 drmDispatcher = (com.google.android.exoplayer2.drm.m_2) this.cache;
        // The DRM dispatcher follows the same rule on its own, so one dispatcher may be rebuilt
        // while the other is reused.
        if (drmDispatcher.do_ != childWindowIndex || !d0.do_(drmDispatcher.if_, childMediaPeriodId)) {
            com.google.android.exoplayer2.drm.m_2 baseDrmDispatcher = (com.google.android.exoplayer2.drm.m_2) ((PixelBufferPlaylist) this.dependencies).drmEventDispatcher;
            this.cache = new com.google.android.exoplayer2.drm.m_2(baseDrmDispatcher.for_, childWindowIndex, childMediaPeriodId);
        }
        return true;
    }

    /**
     * Returns the cached group info for the id, or creates and loads a new one when there is no
     * entry or its weak reference was cleared. A new object is filled through do_ with the
     * database manager's e result for the group, a null second argument and the given reason. It
     * is then cached weakly, so it can be collected once no caller holds it.
     */
    public final com.tonyodev.fetch2.model.a_2 getGroupInfo(int groupId, Reason reason) {
        com.tonyodev.fetch2.model.a_2 groupInfo;
        // The context object is the lock taken by all four group-info methods, so lookups, updates
        // and cleanup never interleave.
        synchronized (this.context) {
            Reference reference = (WeakReference) ((Map) this.cache).get(groupId);
            if (reference != null) {
                groupInfo = (com.tonyodev.fetch2.model.a_2) reference.get();
            } else {
                groupInfo = null;
            }
            if (groupInfo == null) {
                groupInfo = new com.tonyodev.fetch2.model.a_2();
                groupInfo.do_(((com.tonyodev.fetch2.database.g_2) ((TaggedWrapper) this.dependencies).databaseManager).e(groupId), null, reason);
                ((Map) this.cache).put(groupId, new WeakReference<>(groupInfo));
            }
        }
        return groupInfo;
    }

    /**
     * Media load data without load info goes to the source dispatcher's if_, but only once the
     * period is accepted.
     */
    @Override
    public final void do_(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId, com.google.android.exoplayer2.source.r_2 mediaLoadData) {
        if (updateMediaPeriodInfo(windowIndex, mediaPeriodId)) {
            ((com.google.android.exoplayer2.source.a0) this.context).if_(mediaLoadData);
        }
    }

    @Override
    public final void else_(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId, com.google.android.exoplayer2.source.m_2 loadEventInfo, com.google.android.exoplayer2.source.r_2 mediaLoadData) {
        if (updateMediaPeriodInfo(windowIndex, mediaPeriodId)) {
            ((com.google.android.exoplayer2.source.a0) this.context).new_(loadEventInfo, mediaLoadData);
        }
    }

    /**
     * Gets or creates the group's info and refreshes it with the wrapper's downloads for the group
     * plus the given download. getGroupInfo takes the same monitor, and Java monitors are
     * reentrant, so the nested lock does not block and the lookup and update happen as one step.
     */
    public final void postGroupReplace(int groupId, Download download, Reason reason) {
        synchronized (this.context) {
            getGroupInfo(groupId, reason).do_(((TaggedWrapper) this.dependencies).getGroupDownloads(groupId, download), download, reason);
        }
    }

    /**
     * Rebuilds the purposes, purposeLegitimateInterests and special_feature_opt_ins maps from
     * three bit strings and saves them into the stored OTT_IAB_CONSENTABLE_PURPOSES object,
     * keeping its other keys. A missing or empty stored value starts from an empty object, and
     * malformed stored text throws JSONException. A null or empty string gets length -1, which
     * makes all its digits 0.
     */
    public final void saveConsentablePurposes(String purposeConsents, String purposeLegitimateInterests, String specialFeatureOptIns) throws JSONException {
        int specialFeatureLength = -1;
        int consentLength = purposeConsents != null && !StringUtils.isNullOrEmpty(purposeConsents) ? purposeConsents.length() : -1;
        int legIntLength = purposeLegitimateInterests != null && !StringUtils.isNullOrEmpty(purposeLegitimateInterests) ? purposeLegitimateInterests.length() : -1;
        if (specialFeatureOptIns != null && !StringUtils.isNullOrEmpty(specialFeatureOptIns)) {
            specialFeatureLength = specialFeatureOptIns.length();
        }
        String string = ((AppPreferencesStore) ((com.google.mlkit.common.internal.model.a_2) this.cache).final_).getPrefs().getString("OTT_IAB_CONSENTABLE_PURPOSES", "");
        JSONObject consentablePurposes;
        if (!StringUtils.isNullOrEmpty(string)) {
            consentablePurposes = new JSONObject(string);
        } else {
            consentablePurposes = null;
        }
        if (consentablePurposes == null) {
            consentablePurposes = new JSONObject();
        }
        JSONObject purposes = new JSONObject();
        JSONObject legitimateInterests = new JSONObject();
        JSONObject optIns = new JSONObject();
        // Purposes use keys 1 to 11, legitimate interests 2 to 11 with no key 1, and special
        // features 1 to 2. Example: legitimate interests "01100" give 2:1, 3:1, 4:0, 5:0 and 0 for
        // keys 6 to 11, since position 6 exceeds the length 5.
        putConsentDigits(purposeConsents, purposes, 1, consentLength, 11);
        putConsentDigits(purposeLegitimateInterests, legitimateInterests, 2, legIntLength, 11);
        putConsentDigits(specialFeatureOptIns, optIns, 1, specialFeatureLength, 2);
        consentablePurposes.put("purposes", purposes);
        consentablePurposes.put("purposeLegitimateInterests", legitimateInterests);
        consentablePurposes.put("special_feature_opt_ins", optIns);
        // Saved through dependencies' preferences, although the object was read from cache's
        // store.
        ConsentUtils.saveJson(consentablePurposes, ((AppPreferencesStore) this.dependencies).getPrefs().edit(), "OTT_IAB_CONSENTABLE_PURPOSES");
    }

    @Override
    public final void for_(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId, com.google.android.exoplayer2.source.m_2 loadEventInfo, com.google.android.exoplayer2.source.r_2 mediaLoadData) {
        if (updateMediaPeriodInfo(windowIndex, mediaPeriodId)) {
            ((com.google.android.exoplayer2.source.a0) this.context).case_(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public final Object get() {
        Context context = (Context) ((javax.inject.Provider) this.config).get();
        com.google.android.datatransport.runtime.scheduling.persistence.d eventStore = (com.google.android.datatransport.runtime.scheduling.persistence.d) ((javax.inject.Provider) this.context).get();
        com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2 schedulerConfig = (com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2) ((javax.inject.Provider) this.cache).get();
        com.google.android.datatransport.runtime.time.a_2 clock = (com.google.android.datatransport.runtime.time.a_2) ((javax.inject.Provider) this.dependencies).get();
        return new com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2(context, eventStore, schedulerConfig);
    }

    /**
     * Forwards a DRM state value only after the period is remapped; an event for a period the
     * holder does not know is ignored.
     */
    @Override
    public final void goto_(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId, int state) {
        if (updateMediaPeriodInfo(windowIndex, mediaPeriodId)) {
            ((com.google.android.exoplayer2.drm.m_2) this.cache).new_(state);
        }
    }

    /**
     * Load events go to the refreshed source dispatcher through its for_ method.
     */
    @Override
    public final void if_(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId, com.google.android.exoplayer2.source.m_2 loadEventInfo, com.google.android.exoplayer2.source.r_2 mediaLoadData) {
        if (updateMediaPeriodInfo(windowIndex, mediaPeriodId)) {
            ((com.google.android.exoplayer2.source.a0) this.context).for_(loadEventInfo, mediaLoadData);
        }
    }

    /**
     * Returns fetch.syncGroups from the stored OT_PROFILE_DATA, or an empty object when the data,
     * fetch or syncGroups is missing. Malformed profile text is logged and treated as empty. A
     * fetch or syncGroups value that is not an object makes getJSONObject throw to the caller.
     */
    public final JSONObject getSyncGroups() throws JSONException {
        JSONObject jSONObject;
        JSONObject jSONObject2 = new JSONObject();
        com.google.mlkit.common.internal.model.a_2 sources = (com.google.mlkit.common.internal.model.a_2) this.cache;
        try {
            String string = ((AppPreferencesStore) sources.final_).getPrefs().getString("OT_PROFILE_DATA", "");
            if (!StringUtils.isNullOrEmpty(string)) {
                jSONObject = new JSONObject(string);
            } else {
                jSONObject = new JSONObject();
            }
        } catch (JSONException e) {
            ConsentUtils.logException(e, new StringBuilder("error while getting profile data json, err: "), 6, "OneTrust");
            jSONObject = new JSONObject();
        }
        if (jSONObject.has("fetch")) {
            JSONObject fetch = jSONObject.getJSONObject("fetch");
            if (fetch.has("syncGroups")) {
                jSONObject2 = fetch.getJSONObject("syncGroups");
            }
        }
        return jSONObject2;
    }

    /**
     * Appends callable to a serial queue whose tail Task is kept in context. The new task
     * continues from the tail on the Executor in config, and the tail then becomes a continuation
     * of that task. continueWith fires once its source completes, whether it succeeded or failed,
     * so each queued item starts only after the previous tail finishes. The cache monitor makes
     * reading and replacing the tail one step. The caller gets the task itself, not the new tail.
     */
    public final Task enqueueTask(Callable callable) {
        synchronized (this.cache) {
            Task task = ((Task) this.context).continueWith((Executor) this.config, new SessionTriggerDao(this, callable, 26));
            this.context = task.continueWith((Executor) this.config, new com.google.mlkit.common.sdkinternal.b(this));
            return task;
        }
    }

    /**
     * Checks that the key size, variant, IV size and tag size are set, in that order, so the first
     * missing one names the exception. The values are passed to p_2 in field order: key size, IV
     * size, tag size, variant. q_2(6) presets the variant, so the three sizes must be filled in
     * before this is called.
     */
    public final com.google.crypto.tink.aead.p_2 buildAeadParameters() throws GeneralSecurityException {
        if (((Integer) this.config) == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (((com.google.crypto.tink.aead.o) this.dependencies) == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        if (((Integer) this.context) == null) {
            throw new GeneralSecurityException("IV size is not set");
        }
        if (((Integer) this.cache) == null) {
            throw new GeneralSecurityException("Tag size is not set");
        }
        return new com.google.crypto.tink.aead.p_2((Integer) this.config, (Integer) this.context, (Integer) this.cache, (com.google.crypto.tink.aead.o) this.dependencies);
    }

    /**
     * DRM events of this kind reach the cache dispatcher's if_ only after the period id is
     * remapped.
     */
    @Override
    public final void new_(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId) {
        if (updateMediaPeriodInfo(windowIndex, mediaPeriodId)) {
            ((com.google.android.exoplayer2.drm.m_2) this.cache).if_();
        }
    }

    /**
     * Loads the metadata for a key at most once. The unlocked containsKey is a fast path, and the
     * second check under the lock stops two threads from loading the same key. The
     * ConcurrentHashMap in dependencies serves as a set, mapping each key to itself. Each parsed
     * entry is added to the shared container, which is returned whether or not loading happened.
     * If loading throws, the key stays unmarked and a later call retries.
     */
    public final com.google.i18n.phonenumbers.metadata.source.e_2 getMetadataForRegion(String str) {
        if (!((Map) this.dependencies).containsKey(str)) {
            synchronized (this) {
                if (!((Map) this.dependencies).containsKey(str)) {
                    for (Phonemetadata$PhoneMetadata phoneMetadata : (List<Phonemetadata$PhoneMetadata>) loadPhoneMetadata(str)) {
                        ((com.google.i18n.phonenumbers.metadata.source.e_2) this.cache).do_(phoneMetadata);
                    }
                    ((Map) this.dependencies).put(str, str);
                }
            }
        }
        return (com.google.i18n.phonenumbers.metadata.source.e_2) this.cache;
    }

    /**
     * Same caching as hasWakeLockPermission, but in cache, so both answers can be kept on one
     * instance that starts with null fields.
     */
    public final boolean hasNetworkStatePermission(Context context) {
        if (this.cache == null) {
            this.cache = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        ((Boolean) this.cache).booleanValue();
        return (Boolean) this.cache;
    }

    public final Task enqueueChainedTask(Callable callable) {
        synchronized (this.cache) {
            Task task = ((Task) this.context).continueWithTask((Executor) this.config, new SessionTriggerDao(this, callable, 26));
            this.context = task.continueWith((Executor) this.config, new com.google.mlkit.common.sdkinternal.b(this));
            return task;
        }
    }

    /**
     * Checks that key size, tag size, hash type and variant are set, then checks their ranges. The
     * key size must be at least 16 bytes and the tag size at least 10, with an upper tag limit
     * chosen by the hash constant. Example: tag 24 passes with m_2.new_ (limit 32) but fails with
     * m_2.if_ (limit 20). A key size of 15 throws InvalidAlgorithmParameterException, a subclass
     * of GeneralSecurityException. The o constructor gets key size, tag size, variant and hash
     * type.
     */
    public final com.google.crypto.tink.mac.o buildHmacParameters() throws GeneralSecurityException {
        if (((Integer) this.config) == null) {
            throw new GeneralSecurityException("key size is not set");
        }
        if (((Integer) this.context) == null) {
            throw new GeneralSecurityException("tag size is not set");
        }
        if (((com.google.crypto.tink.mac.m_2) this.cache) == null) {
            throw new GeneralSecurityException("hash type is not set");
        }
        if (((com.google.crypto.tink.mac.n_2) this.dependencies) == null) {
            throw new GeneralSecurityException("variant is not set");
        }
        if (((Integer) this.config).intValue() < 16) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", (Integer) this.config));
        }
        int tagSize = ((Integer) this.context).intValue();
        com.google.crypto.tink.mac.m_2 hashType = (com.google.crypto.tink.mac.m_2) this.cache;
        if (tagSize < 10) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", Integer.valueOf(tagSize)));
        }
        // Hash constants are compared by identity. Any constant other than the five listed reaches
        // the final else and is rejected.
        if (hashType == com.google.crypto.tink.mac.m_2.if_) {
            if (tagSize > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", Integer.valueOf(tagSize)));
            }
        } else if (hashType == com.google.crypto.tink.mac.m_2.for_) {
            if (tagSize > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", Integer.valueOf(tagSize)));
            }
        } else if (hashType == com.google.crypto.tink.mac.m_2.new_) {
            if (tagSize > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", Integer.valueOf(tagSize)));
            }
        } else if (hashType == com.google.crypto.tink.mac.m_2.try_) {
            if (tagSize > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", Integer.valueOf(tagSize)));
            }
        } else {
            if (hashType != com.google.crypto.tink.mac.m_2.case_) {
                throw new GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512");
            }
            if (tagSize > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", Integer.valueOf(tagSize)));
            }
        }
        return new com.google.crypto.tink.mac.o((Integer) this.config, (Integer) this.context, (com.google.crypto.tink.mac.n_2) this.dependencies, (com.google.crypto.tink.mac.m_2) this.cache);
    }

    /**
     * Collects every unset property before failing, so one exception names all the gaps. With pid
     * and importance unset, the message is "Missing required properties: pid importance". The
     * fields map as config process name, cache pid, dependencies importance and context
     * default-process flag.
     */
    public final t0 buildProcessInfo() {
        StringBuilder sb = new StringBuilder();
        if (((String) this.config) == null) {
            sb.append(" processName");
        }
        if (((Integer) this.cache) == null) {
            sb.append(" pid");
        }
        if (((Integer) this.dependencies) == null) {
            sb.append(" importance");
        }
        if (((Boolean) this.context) == null) {
            sb.append(" defaultProcess");
        }
        if (sb.length() > 0) {
            throw new IllegalStateException("Missing required properties:" + sb.toString());
        }
        return new t0((String) this.config, (Integer) this.cache, (Integer) this.dependencies, (Boolean) this.context);
    }

    /**
     * Same all-at-once check. The fields map as cache platform, config version, dependencies build
     * version and context jailbroken flag, and are passed to z0 in that order.
     */
    public final z0 buildOsInfo() {
        StringBuilder sb = new StringBuilder();
        if (((Integer) this.cache) == null) {
            sb.append(" platform");
        }
        if (((String) this.config) == null) {
            sb.append(" version");
        }
        if (((String) this.dependencies) == null) {
            sb.append(" buildVersion");
        }
        if (((Boolean) this.context) == null) {
            sb.append(" jailbroken");
        }
        if (sb.length() > 0) {
            throw new IllegalStateException("Missing required properties:" + sb.toString());
        }
        return new z0((Integer) this.cache, (String) this.config, (String) this.dependencies, (Boolean) this.context);
    }

    /**
     * Unlike postGroupReplace, this only refreshes group info that is still cached and still
     * strongly reachable. A missing or cleared entry makes the update do nothing; nothing is
     * loaded.
     */
    public final void postGroupUpdate(int groupId, Download download, Reason reason) {
        synchronized (this.context) {
            Reference reference = (WeakReference) ((Map) this.cache).get(groupId);
            com.tonyodev.fetch2.model.a_2 groupInfo;
            if (reference != null) {
                groupInfo = (com.tonyodev.fetch2.model.a_2) reference.get();
            } else {
                groupInfo = null;
            }
            if (groupInfo != null) {
                groupInfo.do_(((TaggedWrapper) this.dependencies).getGroupDownloads(groupId, download), download, reason);
            }
        }
    }

    /**
     * Saves a fetched token and passes it on. Under the token store's lock, it writes a JSON
     * record of the token, app version and current time to the store's SharedPreferences, under a
     * key built from the subtype, entity and scope. commit writes synchronously, so the value is
     * on disk before the returned Task, already completed with a g_2 holding the token, reaches
     * the next step. If building the JSON fails, nothing is stored but the token is still
     * returned.
     */
    @Override
    public final Task then(Object result) {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) this.context;
        String entity = (String) this.config;
        String scope = (String) this.cache;
        String token = (String) result;
        com.pubmatic.sdk.common.models.b tokenStore = FirebaseInstanceId.break_;
        com.google.firebase.g_2 app = instanceId.if_;
        app.do_();
        // The app named "[DEFAULT]" uses an empty subtype; any other app uses the value of
        // app.new_().
        String subtype = "[DEFAULT]".equals(app.if_) ? "" : app.new_();
        String appVersion = instanceId.for_.if_();
        synchronized (tokenStore) {
            long currentTimeMillis = System.currentTimeMillis();
            int storageVersion = com.google.firebase.iid.m_2.try_;
            String tokenJson;
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("token", token);
                jSONObject.put("appVersion", appVersion);
                jSONObject.put("timestamp", currentTimeMillis);
                tokenJson = jSONObject.toString();
            } catch (JSONException e) {
                int length = String.valueOf(e).length();
                new StringBuilder(length + 24);
                tokenJson = null;
            }
            if (tokenJson != null) {
                SharedPreferences.Editor editor = ((SharedPreferences) tokenStore.do_).edit();
                editor.putString(com.pubmatic.sdk.common.models.b.break_(subtype, entity, scope), tokenJson);
                editor.commit();
            }
        }
        return Tasks.forResult(new com.google.firebase.iid.g_2(token));
    }

    /**
     * Forwards to the DRM dispatcher's case_ under the same period gate as the other DRM
     * callbacks.
     */
    @Override
    public final void this_(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId) {
        if (updateMediaPeriodInfo(windowIndex, mediaPeriodId)) {
            ((com.google.android.exoplayer2.drm.m_2) this.cache).case_();
        }
    }

    /**
     * True only when e_2.while_ accepts str, the stored identifier type is 2, and
     * OTT_PROFILE_SYNC_PROFILE_STRING parses as true. A missing identifier type reads as 1 and a
     * missing sync string as false, so fresh storage gives false.
     */
    public final boolean shouldSyncProfile(String str) {
        if (!com.google.firebase.heartbeatinfo.e_2.while_(str)) {
            return false;
        }
        if (((AppPreferencesStore) ((com.google.mlkit.common.internal.model.a_2) this.cache).final_).getPrefs().getInt("OTT_DATA_SUBJECT_IDENTIFIER_TYPE", 1) != 2) {
            return false;
        }
        return StringUtils.parseBoolean(((AppPreferencesStore) ((com.google.mlkit.common.internal.model.a_2) this.cache).final_).getPrefs().getString("OTT_PROFILE_SYNC_PROFILE_STRING", null), false);
    }

    // Drops entries whose group info has already been garbage collected.
    public final void cleanStaleGroupInfo() {
        synchronized (this.context) {
            Iterator iterator = ((Map) this.cache).entrySet().iterator();
            while (iterator.hasNext()) {
                // Removing through the iterator keeps the iteration valid for map types whose
                // iterators fail fast on outside changes.
                if (((WeakReference) ((Map.Entry) iterator.next()).getValue()).get() == null) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Passes the exception unchanged to the DRM dispatcher's try_, once the period is accepted.
     */
    @Override
    public final void try_(int windowIndex, com.google.android.exoplayer2.source.w mediaPeriodId, Exception exc) {
        if (updateMediaPeriodInfo(windowIndex, mediaPeriodId)) {
            ((com.google.android.exoplayer2.drm.m_2) this.cache).try_(exc);
        }
    }

    /**
     * Opens the data for the key through the loader in config and parses it with b.do_. An
     * IllegalArgumentException or IllegalStateException from either step is rethrown as an
     * IllegalStateException naming the key, with the original as its cause. Other exceptions pass
     * through unchanged.
     */
    public final List loadPhoneMetadata(String str) {
        List list;
        try {
            InputStream stream = ((com.google.i18n.phonenumbers.metadata.init.a_2) this.config).do_(str);
            list = com.google.i18n.phonenumbers.metadata.init.b.do_(stream);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new IllegalStateException(ConsentUtils.appendString("Failed to read file ", str), e);
        }
        return list;
    }

    /**
     * Adds one primitive for an enabled key to the map in context, grouped by the key's output
     * prefix, and can record it as the primary entry in cache. A null map means the set was
     * already built, so the add is refused. At least one of the two primitive objects must be
     * non-null.
     */
    public final void addPrimitive(Object fullPrimitive, Object primitive, i2 key, boolean isPrimary) throws GeneralSecurityException {
        if (((ConcurrentMap) this.context) == null) {
            throw new IllegalStateException("addPrimitive cannot be called after build");
        }
        if (fullPrimitive == null && primitive == null) {
            throw new GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set");
        }
        // A key in any status other than ENABLED is rejected before anything is stored.
        if (key.strictfp_() != KeyStatusType.ENABLED) {
            throw new GeneralSecurityException("only ENABLED key is allowed");
        }
        Map primitives = (ConcurrentMap) this.context;
        Integer keyId = key.abstract_();
        byte[] noPrefix = null;
        // RAW keys carry no id requirement; every other prefix type requires the key's own id.
        Integer idRequirement = key.continue_() == OutputPrefixType.RAW ? null : keyId;
        com.google.crypto.tink.c_2 parsedKey = com.google.crypto.tink.internal.l_2.if_.do_(com.google.crypto.tink.internal.t.do_(key.private_().abstract_(), key.private_().continue_(), key.private_().private_(), key.continue_(), idRequirement));
        byte[] outputPrefix;
        // The prefix is five bytes: a marker byte, then the key id as a big-endian int, which is
        // ByteBuffer's default order. LEGACY and CRUNCHY use marker 0 and TINK uses marker 1, so a
        // TINK key with id 258 gets 01 00 00 01 02. RAW uses c_2.do_.
        switch (key.continue_()) {
            case LEGACY:
            case CRUNCHY:
                outputPrefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.abstract_()).array();
                break;
            case TINK:
                outputPrefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.abstract_()).array();
                break;
            case RAW:
                outputPrefix = com.google.crypto.tink.c_2.do_;
                break;
            default:
                throw new GeneralSecurityException("unknown output prefix type");
        }
        KeyStatusType status = key.strictfp_();
        OutputPrefixType prefixType = key.continue_();
        int id = key.abstract_();
        String typeUrl = key.private_().abstract_();
        com.google.crypto.tink.p_2 entry = new com.google.crypto.tink.p_2(fullPrimitive, primitive, outputPrefix, status, prefixType, id, typeUrl, parsedKey);
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(entry);
        byte[] entryPrefix = entry.for_;
        // The map key wraps its own copy of the prefix bytes, so a later change to the entry's
        // array does not change the key.
        byte[] prefixCopy = entryPrefix != null ? Arrays.copyOf(entryPrefix, entryPrefix.length) : noPrefix;
        com.google.crypto.tink.q_2 prefixKey = new com.google.crypto.tink.q_2(prefixCopy);
        // The first put stores a one-entry list. If a list already existed for this prefix, it is
        // replaced by the old entries plus the new one, so keys that share a prefix build up in
        // insertion order. Both lists are unmodifiable.
        List list = (List) primitives.put(prefixKey, Collections.unmodifiableList(arrayList));
        if (list != null) {
            ArrayList arrayList2 = new ArrayList<>();
            arrayList2.addAll(list);
            arrayList2.add(entry);
            primitives.put(prefixKey, Collections.unmodifiableList(arrayList2));
        }
        // Only one primary may be set; a second isPrimary call throws IllegalStateException.
        if (isPrimary) {
            if (((com.google.crypto.tink.p_2) this.cache) != null) {
                throw new IllegalStateException("you cannot set two primary primitives");
            }
            this.cache = entry;
        }
    }

    /**
     * Stores the four values in field order. The event forwarding, provider, task queue and token
     * roles each need values of the types their methods cast to, and no other constructor here
     * sets those up.
     */
    public q_2(Object config, Object context, Object cache, Object dependencies) {
        this.config = config;
        this.context = context;
        this.cache = cache;
        this.dependencies = dependencies;
    }

    /**
     * Copies the consent profile of the stored sync group into local storage. The decoded TC
     * string fields go into preference keys of one of two families, the vendor and purpose strings
     * update the vendor list and the consentable purposes, and culture groups are applied after
     * that. Separately, when the UseGoogleVendors flag is set, the group's gacString updates the
     * consent of each stored active vendor. Nothing happens without a sync group id or a matching
     * group.
     */
    public final void applyConsentProfile() throws JSONException {
        String syncGroupId = ((AppPreferencesStore) ((com.google.mlkit.common.internal.model.a_2) this.cache).final_).getPrefs().getString("OT_SYNC_GROUP_ID", "");
        if (StringUtils.isNullOrEmpty(syncGroupId)) {
            syncGroupId = "";
        }
        if (StringUtils.isNullOrEmpty(syncGroupId)) {
            return;
        }
        // A group missing from the profile's syncGroups ends the method with nothing written.
        JSONObject syncGroups = getSyncGroups();
        if (syncGroups.has(syncGroupId)) {
            JSONObject syncGroup = syncGroups.getJSONObject(syncGroupId);
            if (syncGroup.has("tcStringV2Decoded")) {
                JSONObject decoded = syncGroup.getJSONObject("tcStringV2Decoded");
                // The key writes below are batched on one editor for config's default preferences
                // and applied together after the publisher section.
                SharedPreferences.Editor editorEdit = ((SharedPreferences) this.config).edit();
                Context context = (Context) this.context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                SharedPreferences profilePreferences;
                boolean multiProfile;
                // With multi-profile enabled, mobile data is read through DualPreferences for the
                // active profile id; otherwise it comes straight from the default user
                // preferences.
                if (ConsentUtils.getBooleanPref(Boolean.FALSE, sharedPreferences2, "OT_ENABLE_MULTI_PROFILE")) {
                    String activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                    profilePreferences = new DualPreferences(context, sharedPreferences, activeProfileId);
                    multiProfile = true;
                } else {
                    multiProfile = false;
                    profilePreferences = null;
                }
                JSONObject mobileData;
                try {
                    // Missing mobile data reads as an empty object, and malformed data is logged
                    // and also treated as empty; both leave gppEnabled false.
                    String string = (multiProfile ? profilePreferences : sharedPreferences).getString("OT_MOBILE_DATA", "");
                    if (!StringUtils.isNullOrEmpty(string)) {
                        mobileData = new JSONObject(string);
                    } else {
                        mobileData = new JSONObject();
                    }
                } catch (JSONException e) {
                    ConsentUtils.logException(e, new StringBuilder("error while getting mobile data json, err: "), 6, "OneTrust");
                    mobileData = new JSONObject();
                }
                JSONObject gppData = mobileData.optJSONObject("gppData");
                JSONObject general;
                boolean gppEnabled;
                // gppEnabled comes from gppData.general.isEnabled only when e_2.package__2 rejects
                // neither object; optBoolean turns a missing flag into false.
                if (!com.google.android.material.shape.e_2.package__2(gppData) && !com.google.android.material.shape.e_2.package__2(general = gppData.optJSONObject("general"))) {
                    gppEnabled = general.optBoolean("isEnabled");
                } else {
                    gppEnabled = false;
                }
                // gppEnabled picks the key family for every write below. For example, purpose
                // consents go under IABGPP_TCFEU2_PurposeConsents instead of
                // IABTCF_PurposeConsents, and the TC string goes under IABGPP_2_String instead of
                // IABTCF_TCString.
                String cmpSdkIdKey = gppEnabled ? "IABGPP_TCFEU2_CmpSdkID" : "IABTCF_CmpSdkID";
                String cmpSdkVersionKey = gppEnabled ? "IABGPP_TCFEU2_CmpSdkVersion" : "IABTCF_CmpSdkVersion";
                String policyVersionKey = gppEnabled ? "IABGPP_TCFEU2_PolicyVersion" : "IABTCF_PolicyVersion";
                String nonStandardStacksKey = gppEnabled ? "IABGPP_TCFEU2_UseNonStandardStacks" : "IABTCF_UseNonStandardStacks";
                String nonStandardTextsKey = gppEnabled ? "IABGPP_TCFEU2_UseNonStandardTexts" : "IABTCF_UseNonStandardTexts";
                String gdprAppliesKey = gppEnabled ? "IABGPP_TCFEU2_gdprApplies" : "IABTCF_gdprApplies";
                String purposeOneTreatmentKey = gppEnabled ? "IABGPP_TCFEU2_PurposeOneTreatment" : "IABTCF_PurposeOneTreatment";
                String purposeConsentsKey = gppEnabled ? "IABGPP_TCFEU2_PurposeConsents" : "IABTCF_PurposeConsents";
                String purposeLegitimateInterestsKey = gppEnabled ? "IABGPP_TCFEU2_PurposeLegitimateInterests" : "IABTCF_PurposeLegitimateInterests";
                String tcStringKey = gppEnabled ? "IABGPP_2_String" : "IABTCF_TCString";
                String publisherCcKey = gppEnabled ? "IABGPP_TCFEU2_PublisherCC" : "IABTCF_PublisherCC";
                String specialFeaturesKey = gppEnabled ? "IABGPP_TCFEU2_SpecialFeaturesOptIns" : "IABTCF_SpecialFeaturesOptIns";
                String vendorConsentsKey = gppEnabled ? "IABGPP_TCFEU2_VendorConsents" : "IABTCF_VendorConsents";
                String vendorLegitimateInterestsKey = gppEnabled ? "IABGPP_TCFEU2_VendorLegitimateInterests" : "IABTCF_VendorLegitimateInterests";
                // Fields are copied only when present, so an absent field leaves any earlier
                // stored value in place. Boolean fields are stored as 1 or 0.
                if (decoded.has("cmpId")) {
                    editorEdit.putInt(cmpSdkIdKey, decoded.getInt("cmpId"));
                }
                if (decoded.has("cmpVersion")) {
                    editorEdit.putInt(cmpSdkVersionKey, decoded.getInt("cmpVersion"));
                }
                if (decoded.has("tcfPolicyVersion")) {
                    editorEdit.putInt(policyVersionKey, decoded.getInt("tcfPolicyVersion"));
                }
                if (((com.google.mlkit.common.internal.model.a_2) this.cache).c()) {
                    if (decoded.has("useNonStandardStacks")) {
                        editorEdit.putInt(nonStandardTextsKey, decoded.getBoolean("useNonStandardStacks") ? 1 : 0);
                    }
                } else if (decoded.has("useNonStandardStacks")) {
                    editorEdit.putInt(nonStandardStacksKey, decoded.getBoolean("useNonStandardStacks") ? 1 : 0);
                }
                if (decoded.has("gdprApplies")) {
                    editorEdit.putInt(gdprAppliesKey, decoded.getBoolean("gdprApplies") ? 1 : 0);
                }
                if (decoded.has("purposeOneTreatment")) {
                    editorEdit.putInt(purposeOneTreatmentKey, decoded.getBoolean("purposeOneTreatment") ? 1 : 0);
                }
                if (decoded.has("publisherCC")) {
                    editorEdit.putString(publisherCcKey, decoded.getString("publisherCC"));
                }
                String deviceTcString = ((SharedPreferences) this.config).getString("IABTCF_TCString", "");
                // A tcString that differs from the one under IABTCF_TCString sets
                // OT_SHOW_SYNC_NOTIFICATION in the active profile's preferences; a missing
                // tcString skips this.
                if (decoded.has("tcString") && !decoded.optString("tcString", "").equals(deviceTcString)) {
                    OTLogger.do_(3, "IABTCStringParser", "TC string in device and consent profile do not match, updated value");
                    Context appContext = (Context) this.context;
                    SharedPreferences defaultPreferences = appContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    SharedPreferences defaultPreferences2 = appContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    Boolean defaultValue = Boolean.FALSE;
                    boolean notifyMultiProfile;
                    SharedPreferences notifyProfilePreferences;
                    if (ConsentUtils.getBooleanPref(defaultValue, defaultPreferences2, "OT_ENABLE_MULTI_PROFILE")) {
                        String activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                        notifyProfilePreferences = new DualPreferences(appContext, defaultPreferences, activeProfileId);
                        notifyMultiProfile = true;
                    } else {
                        notifyMultiProfile = false;
                        notifyProfilePreferences = null;
                    }
                    SharedPreferences userPreferences = appContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    if (ConsentUtils.getBooleanPref(defaultValue, appContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0), "OT_ENABLE_MULTI_PROFILE")) {
                        String activeProfileId = userPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                        SharedPreferences profileUserPreferences = appContext.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_" + new ConsentIdProvider(appContext).getProfileKey(activeProfileId), 0);
                        userPreferences.edit();
                        profileUserPreferences.edit();
                    }
                    SharedPreferences userPreferences2 = appContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    if (ConsentUtils.getBooleanPref(defaultValue, appContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0), "OT_ENABLE_MULTI_PROFILE")) {
                        String activeProfileId = userPreferences2.getString("OT_ACTIVE_PROFILE_ID", "");
                        SharedPreferences profileUserPreferences = appContext.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_" + new ConsentIdProvider(appContext).getProfileKey(activeProfileId), 0);
                        userPreferences2.edit();
                        profileUserPreferences.edit();
                    }
                    OTLogger.do_(3, "ContentValues", "saveSyncNotificationShowFlag: true");
                    (notifyMultiProfile ? notifyProfilePreferences : defaultPreferences).edit().putInt("OT_SHOW_SYNC_NOTIFICATION", 12).apply();
                }
                // The editor is applied only after the publisher section, so the comparison above
                // still read the previously stored string.
                if (decoded.has("tcString")) {
                    editorEdit.putString(tcStringKey, decoded.getString("tcString"));
                }
                String specialFeatureOptIns;
                // Kept locally for saveConsentablePurposes. An absent field stays null, which
                // later makes every special feature 0.
                if (decoded.has("specialFeatureOptins")) {
                    specialFeatureOptIns = decoded.getString("specialFeatureOptins");
                    editorEdit.putString(specialFeaturesKey, specialFeatureOptIns);
                } else {
                    specialFeatureOptIns = null;
                }
                String purposeLegitimateInterests;
                String purposeConsents;
                // The purpose strings are stored and also kept for saveConsentablePurposes; an
                // absent purpose object leaves both null.
                if (decoded.has("purpose")) {
                    JSONObject purpose = decoded.getJSONObject("purpose");
                    if (purpose.has("consents")) {
                        purposeConsents = purpose.getString("consents");
                        editorEdit.putString(purposeConsentsKey, purposeConsents);
                    } else {
                        purposeConsents = null;
                    }
                    if (purpose.has("legitimateInterests")) {
                        purposeLegitimateInterests = purpose.getString("legitimateInterests");
                        editorEdit.putString(purposeLegitimateInterestsKey, purposeLegitimateInterests);
                    } else {
                        purposeLegitimateInterests = null;
                    }
                } else {
                    purposeLegitimateInterests = null;
                    purposeConsents = null;
                }
                String vendorLegitimateInterests;
                String vendorConsents;
                // The vendor strings feed updateIabVendorConsents, where a null string sets every
                // tracked vendor status to 0.
                if (decoded.has("vendor")) {
                    JSONObject vendor = decoded.getJSONObject("vendor");
                    if (vendor.has("consents")) {
                        vendorConsents = vendor.getString("consents");
                        editorEdit.putString(vendorConsentsKey, vendorConsents);
                    } else {
                        vendorConsents = null;
                    }
                    if (vendor.has("legitimateInterests")) {
                        vendorLegitimateInterests = vendor.getString("legitimateInterests");
                        editorEdit.putString(vendorLegitimateInterestsKey, vendor.getString("legitimateInterests"));
                    } else {
                        vendorLegitimateInterests = null;
                    }
                } else {
                    vendorConsents = null;
                    vendorLegitimateInterests = null;
                }
                String publisherConsentKey = gppEnabled ? "IABGPP_TCFEU2_PublisherConsent" : "IABTCF_PublisherConsent";
                String publisherLegitimateInterestsKey = gppEnabled ? "IABGPP_TCFEU2_PublisherLegitimateInterests" : "IABTCF_PublisherLegitimateInterests";
                String customPurposesConsentsKey = gppEnabled ? "IABGPP_TCFEU2_PublisherCustomPurposesConsents" : "IABTCF_PublisherCustomPurposesConsents";
                String customPurposesLegitimateInterestsKey = gppEnabled ? "IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests" : "IABTCF_PublisherCustomPurposesLegitimateInterests";
                String publisherRestrictionsKey = gppEnabled ? "IABGPP_TCFEU2_PublisherRestrictions" : "IABTCF_PublisherRestrictions";
                if (decoded.has("publisher")) {
                    JSONObject publisher = decoded.getJSONObject("publisher");
                    if (publisher.has("restrictions")) {
                        JSONObject restrictions = publisher.getJSONObject("restrictions");
                        // Purposes 1 to 11 are checked one by one. Only ids present in
                        // restrictions are written, under a key joined from the restrictions key
                        // and the id; absent ids keep any older value.
                        for (int purposeId = 1; purposeId <= 11; purposeId++) {
                            String purposeKey = String.valueOf(purposeId);
                            String restrictionKey = ConsentUtils.concatStrings(publisherRestrictionsKey, purposeKey);
                            if (restrictions.has(purposeKey)) {
                                editorEdit.putString(restrictionKey, restrictions.getString(purposeKey));
                            }
                        }
                    }
                    if (publisher.has("consents")) {
                        editorEdit.putString(publisherConsentKey, publisher.getString("consents"));
                    }
                    if (publisher.has("legitimateInterests")) {
                        editorEdit.putString(publisherLegitimateInterestsKey, publisher.getString("legitimateInterests"));
                    }
                    if (publisher.has("customPurpose")) {
                        JSONObject customPurpose = publisher.getJSONObject("customPurpose");
                        if (customPurpose.has("consents")) {
                            editorEdit.putString(customPurposesConsentsKey, customPurpose.getString("consents"));
                        }
                        if (customPurpose.has("legitimateInterests")) {
                            editorEdit.putString(customPurposesLegitimateInterestsKey, customPurpose.getString("legitimateInterests"));
                        }
                    }
                }
                // apply writes the whole batch to memory at once and to disk in the background.
                editorEdit.apply();
                // The dates go to cache's return_ and extends_. A JSON failure here is logged, and
                // the vendor and purpose updates still run.
                try {
                    if (decoded.has("created")) {
                        ((com.google.mlkit.common.internal.model.a_2) this.cache).return_(decoded.getString("created"));
                    }
                    if (decoded.has("lastUpdated")) {
                        ((com.google.mlkit.common.internal.model.a_2) this.cache).extends_(decoded.getString("lastUpdated"));
                    }
                } catch (JSONException e) {
                    ConsentUtils.logException(e, new StringBuilder("Error on saving tcstring created and updated date. Error msg = "), 6, "IABTCStringParser");
                }
                // These two updates read their inputs from the locals set above, not from the keys
                // just written.
                updateIabVendorConsents(vendorConsents, vendorLegitimateInterests);
                saveConsentablePurposes(purposeConsents, purposeLegitimateInterests, specialFeatureOptIns);
                // isServiceSpecific is saved to the active profile's preferences, chosen the same
                // way as for mobile data.
                if (decoded.has("isServiceSpecific")) {
                    boolean isServiceSpecific = decoded.getBoolean("isServiceSpecific");
                    OTLogger.do_(3, "IABTCStringParser", "saving IsServiceSpecific value: " + isServiceSpecific);
                    Context appContext = (Context) this.context;
                    SharedPreferences defaultPreferences = appContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    SharedPreferences defaultPreferences2 = appContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    SharedPreferences serviceProfilePreferences;
                    boolean serviceMultiProfile;
                    if (ConsentUtils.getBooleanPref(Boolean.FALSE, defaultPreferences2, "OT_ENABLE_MULTI_PROFILE")) {
                        String activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                        serviceProfilePreferences = new DualPreferences(appContext, defaultPreferences, activeProfileId);
                        serviceMultiProfile = true;
                    } else {
                        serviceMultiProfile = false;
                        serviceProfilePreferences = null;
                    }
                    (serviceMultiProfile ? serviceProfilePreferences : defaultPreferences).edit().putBoolean("isServiceSpecific", isServiceSpecific).apply();
                }
                // Culture groups are applied last, and only when tcStringV2Decoded was present.
                applyCultureDomainGroups();
            }
            // This step depends only on the UseGoogleVendors flag from cache's default_ and on the
            // group's gacString, so it also runs when tcStringV2Decoded is absent.
            if (((com.google.mlkit.common.internal.model.a_2) this.cache).default_().optBoolean("UseGoogleVendors", false) && syncGroup.has("gacString")) {
                String gacString = syncGroup.getString("gacString");
                if (gacString != null && !StringUtils.isNullOrEmpty(gacString)) {
                    // SharedPreferences.apply updates memory right away, so the read just below
                    // sees the new gacString.
                    PreferenceManager.getDefaultSharedPreferences((Context) this.context).edit().putString("IABTCF_AddtlConsent", gacString).apply();
                    Context appContext = (Context) this.context;
                    String[] noVendors = new String[0];
                    String addtlConsent = PreferenceManager.getDefaultSharedPreferences(appContext).getString("IABTCF_AddtlConsent", "");
                    // The vendor ids are the dot-separated text after the last tilde, so
                    // "2~1.35.41" yields 1, 35 and 41. Without a tilde, lastIndexOf gives -1, the
                    // substring starts at 0 and the whole string is split.
                    String[] consentedVendors = addtlConsent != null && !StringUtils.isNullOrEmpty(addtlConsent)
                            ? addtlConsent.substring(addtlConsent.lastIndexOf("~") + 1).split("\\.") : noVendors;
                    if (consentedVendors.length > 0) {
                        SharedPreferences defaultPreferences = appContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                        SharedPreferences defaultPreferences2 = appContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                        SharedPreferences vendorProfilePreferences;
                        boolean vendorMultiProfile;
                        if (ConsentUtils.getBooleanPref(Boolean.FALSE, defaultPreferences2, "OT_ENABLE_MULTI_PROFILE")) {
                            String activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                            vendorProfilePreferences = new DualPreferences(appContext, defaultPreferences, activeProfileId);
                            vendorMultiProfile = true;
                        } else {
                            vendorMultiProfile = false;
                            vendorProfilePreferences = null;
                        }
                        JSONObject activeVendors;
                        try {
                            String string = (vendorMultiProfile ? vendorProfilePreferences : defaultPreferences).getString("OT_GOOGLE_ACTIVE_VENDOR_LIST", null);
                            if (!StringUtils.isNullOrEmpty(string)) {
                                activeVendors = new JSONObject(string);
                            } else {
                                activeVendors = null;
                            }
                        } catch (JSONException e) {
                            ConsentUtils.logException(e, new StringBuilder("error while getting culture data json on getActiveGoogleVendors, err: "), 6, "OneTrust");
                            activeVendors = null;
                        }
                        if (activeVendors != null) {
                            try {
                                // Each stored vendor with a non-empty object and a consent other
                                // than -1 gets consent 1 when its id is in the list, and 0
                                // otherwise. With the list above, vendor 35 becomes 1 and vendor
                                // 89 becomes 0. A vendor without a consent field throws, which is
                                // logged and ends the loop.
                                for (int index = 0; index < activeVendors.length(); index++) {
                                    String vendorId = activeVendors.names().get(index).toString();
                                    JSONObject vendor = activeVendors.getJSONObject(vendorId);
                                    if (vendor.length() > 0 && vendor.getInt("consent") != -1) {
                                        vendor.put("consent", Arrays.asList(consentedVendors).contains(vendorId) ? 1 : 0);
                                        activeVendors.put(vendorId, vendor);
                                        SharedPreferences vendorPreferences = appContext.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0);
                                        SharedPreferences vendorUserPreferences;
                                        boolean vendorUserMultiProfile;
                                        if (ViewStyler.parseFlag(appContext.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0).getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                                            String activeProfileId = vendorPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                                            vendorUserPreferences = new DualPreferences(appContext, vendorPreferences, activeProfileId);
                                            vendorUserMultiProfile = true;
                                        } else {
                                            vendorUserPreferences = null;
                                            vendorUserMultiProfile = false;
                                        }
                                        if (vendorUserMultiProfile) {
                                            vendorPreferences = vendorUserPreferences;
                                        }
                                        // The whole list is rewritten after every changed vendor,
                                        // so the last write holds all the changes made in the
                                        // loop.
                                        vendorPreferences.edit().putString("OT_GOOGLE_ACTIVE_VENDOR_LIST", activeVendors.toString()).apply();
                                    }
                                }
                            } catch (JSONException e) {
                                ConsentUtils.logException(e, new StringBuilder("Saved active google vendor list not found."), 3, "IABHelper");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the phone metadata role. The ConcurrentHashMap in dependencies records which keys
     * have already been loaded into the container in cache.
     */
    public q_2(com.google.i18n.phonenumbers.metadata.init.a_2 metadataLoader, com.google.i18n.phonenumbers.metadata.init.b metadataParser, com.google.i18n.phonenumbers.metadata.source.e_2 metadataContainer) {
        this.config = metadataLoader;
        this.context = metadataParser;
        this.cache = metadataContainer;
        this.dependencies = new ConcurrentHashMap<>();
    }

    /**
     * Chooses a field layout by type code; any code not listed falls to the default layout.
     */
    public q_2(int type) {
        switch (type) {
            // Tink AEAD builder layout: the variant is preset to o.new_, and the key, IV and tag
            // sizes are left null for the caller to set.
            case 6:
                this.config = null;
                this.context = null;
                this.cache = null;
                this.dependencies = com.google.crypto.tink.aead.o.new_;
                break;
            // HMAC builder layout: the variant is preset to n_2.try_, and the key size, tag size
            // and hash type are left null.
            case 7:
                this.config = null;
                this.context = null;
                this.cache = null;
                this.dependencies = com.google.crypto.tink.mac.n_2.try_;
                break;
            // All fields stay null, which lets hasWakeLockPermission and hasNetworkStatePermission
            // compute and cache their results.
            case 9:
            case 10:
                break;
            // Holds ClassName values for four classes, obtained with ClassName.get. Code 16 builds
            // the same names directly with the constructor.
            case 15:
                this.config = com.squareup.kotlinpoet.ClassName.get("permissions.dispatcher", "PermissionUtils");
                this.context = com.squareup.kotlinpoet.ClassName.get("android.provider", "Settings");
                this.cache = com.squareup.kotlinpoet.ClassName.get("android.content", "Intent");
                this.dependencies = com.squareup.kotlinpoet.ClassName.get("android.net", "Uri");
                break;
            case 16:
                this.config = new ClassName("permissions.dispatcher", "PermissionUtils");
                this.context = new ClassName("android.provider", "Settings");
                this.cache = new ClassName("android.content", "Intent");
                this.dependencies = new ClassName("android.net", "Uri");
                break;
            // Default layout, also used by getInstance: three null fields and an empty ArrayDeque.
            default:
                this.config = null;
                this.context = null;
                this.cache = null;
                this.dependencies = new ArrayDeque<>();
                break;
        }
    }

    /**
     * Leaves every field null, the same starting state as codes 9 and 10.
     */
    public q_2() {
    }
}
