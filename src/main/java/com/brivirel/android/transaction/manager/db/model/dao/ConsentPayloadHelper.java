package com.brivirel.android.transaction.manager.db.model.dao;

import consentsdk.headless.internal.core.common.StringUtils;
import app.callbacks.ConsentChecker;
import app.callbacks.ConsentUtils;
import app.callbacks.ViewStyler;
import consentsdk.headless.internal.core.common.prefs.KeyBytes;
import consentsdk.headless.internal.core.common.prefs.OTConsentSDKProvider;
import consentsdk.headless.internal.core.common.prefs.PreferenceStore;
import consentsdk.headless.internal.core.common.profile.ProfileHelper;
import app.gpp.BinaryStrings;
import app.gpp.ConsentMapEncoder;
import app.gpp.GppDataStorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brivirel.am4.core.local.db.session.SessionStatementAdapter;
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase;
import com.google.android.exoplayer2.extractor.m_2;
import com.google.android.exoplayer2.r1;
import com.google.common.reflect.u;
import com.google.crypto.tink.aead.i_2;
import com.google.crypto.tink.aead.k_2;
import com.google.crypto.tink.mac.n_2;
import com.google.firebase.crashlytics.internal.model.d0;
import com.google.firebase.encoders.Encoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.f;
import com.google.gson.internal.j_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose holder whose behaviour and the meaning of its three slots depend on {@link #kind}.
 */
public final class ConsentPayloadHelper implements com.google.android.datatransport.runtime.dagger.internal.b, j_2 {
    /**
     * Chooses the slot layout: buildOutputPrefix takes its first branch only for 7, toString
     * formats only for 4, and the Context constructor splits on 2. The other methods ignore it and
     * rely on whichever constructor filled the slots.
     */
    public int kind;
    /**
     * PreferenceStore in the kind 2 Context layout, Context in the other Context layout, key
     * parameters for the key builders, a Provider for get, r1 for the extractor factory, the
     * encoder map for encode and the arch string for buildArchMapping.
     */
    public Object primary;
    /**
     * Context in the kind 2 layout, PreferenceStore in the other Context layout, KeyBytes for the
     * key builders, the lock and missing-extension flag for newExtractorInstance, and a second map
     * or the library name elsewhere.
     */
    public Object secondary;
    /**
     * GppDataStorage or ConsentChecker in the Context layouts, the Integer key ID read by
     * buildOutputPrefix (null when no ID is required), a cached Constructor for
     * newExtractorInstance, the fallback ObjectEncoder for encode, or the build id.
     */
    public Object tertiary;

    /**
     * Leaves every slot null, so only methods that tolerate or test for null slots can be used on
     * such an instance.
     */
    public ConsentPayloadHelper(int kind) {
        this.kind = kind;
        this.primary = null;
        this.secondary = null;
        this.tertiary = null;
    }

    /**
     * Builds one of two Context layouts, both backed by the same preferences (mode 0) but with the
     * Context and the store in swapped slots.
     */
    public ConsentPayloadHelper(Context context, int kind) {
        this.kind = kind;
        // Layout for the consent payload and status sync methods, which read the store from
        // secondary and the checker from tertiary.
        if (kind != 2) {
            this.primary = context;
            this.secondary = new PreferenceStore(context, 0);
            this.tertiary = new ConsentChecker(context);
            return;
        }
        // Layout for the GPP methods, which read the store from primary and the Context from
        // secondary, and save through tertiary.
        this.secondary = context;
        this.primary = new PreferenceStore(context, 0);
        this.tertiary = new GppDataStorage(context);
    }

    /**
     * Takes the three slots exactly as given. The key builders and buildArchMapping expect their
     * inputs to arrive this way, together with a kind that selects the matching prefix branch.
     */
    public ConsentPayloadHelper(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 0 layout: the database in primary and two statement adapters built on it, each handed
     * this instance.
     */
    public ConsentPayloadHelper(TransactionManagerDatabase db) {
        this.kind = 0;
        this.primary = db;
        this.secondary = new SessionStatementAdapter(this, db, 5);
        this.tertiary = new TransactionStatementAdapter(this, db, 0);
    }

    /**
     * The argument is not stored; the result is an empty kind 8 instance.
     */
    public ConsentPayloadHelper(androidx.privacysandbox.ads.adservices.adid.a_2 adIdSource) {
        this(8);
    }

    /**
     * Java picks a more specific overload when one fits, so only arguments matching no other
     * constructor reach this one, and it yields an empty kind 7 instance.
     */
    public ConsentPayloadHelper(Object ignored) {
        this(7);
    }

    public ConsentPayloadHelper(r1 provider) {
        this.kind = 6;
        this.primary = provider;
        // Starts false so the first newExtractorInstance call tries r1's do_() before any
        // fallback.
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Stores the two functions in primary and secondary with tertiary null and kind 3.
     */
    public ConsentPayloadHelper(com.annimon.stream.function.e_2 first, com.annimon.stream.function.a_2 second) {
        this(first, second, null, 3);
    }

    /**
     * Kind 9 with all slots at their default null.
     */
    public ConsentPayloadHelper() {
        this.kind = 9;
    }

    /**
     * Walks every topic entry in items, keeps only those whose purposeId equals section, and sets
     * the purpose-level TransactionType on subItem while adding one entry per changed or confirmed
     * topic to root, which is then stored as "Preferences".
     */
    public static void buildTopicPreferences(JSONObject items, JSONObject subItem, JSONObject purpose, String section,
            JSONArray root) throws JSONException {
        for (int count = 0; count < items.length(); count++) {
            JSONObject topicEntry = new JSONObject();
            // Resolves each topic in two steps: the entry under the i-th name gives a
            // purposeTopicId, and that id is then looked up in the same object to get the topic
            // actually examined.
            JSONObject topic = items.optJSONObject(items.getJSONObject(items.names().get(count).toString())
                    .optString("purposeTopicId"));
            String topicId = topic.optString("id");
            if (topic.optString("purposeId").equals(section)) {
                // Confirm case: the purpose is ACTIVE with an OPT_OUT transaction, and the topic
                // shows OPT_IN in either its transactionType or its userConsentStatus.
                if (purpose.optString("userConsentStatus").equals("ACTIVE")
                        && purpose.optString("transactionType").equals("OPT_OUT")
                        && topic.optString("transactionType").equals("OPT_IN")
                        || purpose.optString("userConsentStatus").equals("ACTIVE")
                        && purpose.optString("transactionType").equals("OPT_OUT")
                        && topic.optString("userConsentStatus").equals("OPT_IN")) {
                    topicEntry.put("TopicId", topicId);
                    // Overwrites any TransactionType an earlier topic set, so the last matching
                    // topic in iteration order decides between CONFIRMED and CHANGE_PREFERENCES.
                    subItem.put("TransactionType", "CONFIRMED");
                } else if (purpose.optString("userConsentStatus").equals("ACTIVE")
                        && purpose.optString("transactionType").equals("ACTIVE")
                        && topic.optString("userConsentStatus").equals("OPT_IN")) {
                    // For an ACTIVE/ACTIVE purpose, a topic entry is written only if its status
                    // differs from its transactionType, which applyTopicChange checks.
                    applyTopicChange(subItem, topicEntry, topic, topicId, "OPT_IN");
                } else if (purpose.optString("userConsentStatus").equals("ACTIVE")
                        && purpose.optString("transactionType").equals("ACTIVE")
                        && topic.optString("userConsentStatus").equals("OPT_OUT")) {
                    applyTopicChange(subItem, topicEntry, topic, topicId, "OPT_OUT");
                }
                // A topic that met no case, or whose status matched its transactionType, leaves
                // topicEntry empty, and an empty JSONObject prints as "{}", so it is not added.
                if (!topicEntry.toString().equals("{}")) {
                    root.put(topicEntry);
                }
            }
        }
        // Stored even when root is empty, so every processed purpose payload carries a
        // "Preferences" array.
        subItem.put("Preferences", root);
    }

    /**
     * Appends id when it is the given section and active, with "_" before it if the builder
     * already has text: builder "2", id "6", sectionId 6, active true gives "2_6"; id "7" with
     * sectionId 6 changes nothing.
     */
    public static void appendSectionIfApplicable(String id, int sectionId, boolean isActive, StringBuilder sb2) {
        if (id.equals(String.valueOf(sectionId)) && isActive) {
            if (!StringUtils.isEmpty(sb2.toString())) {
                sb2.append("_");
            }
            sb2.append(id);
        }
    }

    /**
     * Adds one section to the GPP string through joinThree with "~" as the middle part, and
     * returns gppString unchanged when section is empty, so absent sections add no separator.
     */
    public static String appendSection(String section, String gppString) {
        return !StringUtils.isEmpty(section) ? ConsentUtils.joinThree(gppString, "~", section) : gppString;
    }

    /**
     * Call sites pass their arrays in a different order than these names suggest:
     * buildPurposePayloads puts its choices array in options, its optionIds array in children, a
     * fresh object in optionIds and the looked-up option in item.
     */
    public static void applyOptionConsent(JSONObject purpose, JSONObject subItem, JSONArray options, JSONArray children,
            JSONObject optionIds, JSONObject item) throws JSONException {
        // Takes the confirm path unless the purpose is ACTIVE with an ACTIVE transaction and the
        // option's status differs from its transactionType; only that combination counts as a
        // changed option.
        if (purpose.optString("userConsentStatus").equals("ACTIVE") && purpose.optString("transactionType").equals("OPT_OUT")
                || !purpose.optString("userConsentStatus").equals("ACTIVE")
                || !purpose.optString("transactionType").equals("ACTIVE")
                || item.optString("userConsentStatus").equals(item.optString("transactionType"))) {
            // Once any option or topic has set CHANGE_PREFERENCES, confirming options neither
            // reset it to CONFIRMED nor add their ids.
            if (purpose.optString("userConsentStatus").equals("ACTIVE")
                    && !subItem.getString("TransactionType").equals("CHANGE_PREFERENCES")) {
                subItem.put("TransactionType", "CONFIRMED");
                if (item.getString("userConsentStatus").equals("OPT_IN")) {
                    // Records the bare id of an opted-in option that needs no change, so confirmed
                    // payloads list which options are on.
                    children.put(item.optString("id"));
                }
            }
            return;
        }
        // Example: purpose ACTIVE/ACTIVE, option status OPT_IN with transactionType OPT_OUT puts
        // {OptionId: id, TransactionType: OPT_IN} into options and marks the payload
        // CHANGE_PREFERENCES.
        subItem.put("TransactionType", "CHANGE_PREFERENCES");
        optionIds.put("OptionId", item.optString("id"));
        // Any status other than OPT_IN, including an empty one, is written as OPT_OUT.
        optionIds.put("TransactionType", item.optString("userConsentStatus").equals("OPT_IN") ? "OPT_IN" : "OPT_OUT");
        options.put(optionIds);
    }

    /**
     * Writes the topic id and the given status, and marks the whole payload CHANGE_PREFERENCES,
     * only when the topic's userConsentStatus and transactionType differ; equal values leave all
     * three objects untouched.
     */
    public static void applyTopicChange(JSONObject payload, JSONObject topicEntry, JSONObject topic, String topicId,
            String status) throws JSONException {
        if (!topic.optString("userConsentStatus").equals(topic.optString("transactionType"))) {
            topicEntry.put("TopicId", topicId);
            topicEntry.put("TransactionType", status);
            payload.put("TransactionType", "CHANGE_PREFERENCES");
        }
    }

    /**
     * Records index in sections when purpose has text and returns it; otherwise returns "" and
     * records nothing, so the caller's list and its section strings stay in step.
     */
    public static String addSectionIfPresent(String purpose, ArrayList sections, int index) {
        if (!StringUtils.isEmpty(purpose)) {
            sections.add(Integer.valueOf(index));
        } else {
            purpose = "";
        }
        return purpose;
    }

    /**
     * Appends one payload per purpose to payloads. Topic handling runs first, then each custom
     * preference's options are classified by applyOptionConsent, and a JSONException in one
     * purpose or one custom preference is logged without stopping the loop.
     */
    public final void buildPurposePayloads(JSONObject purposes, JSONObject options, JSONObject topics,
            JSONArray payloads) {
        for (int i = 0; i < purposes.length(); i++) {
            // Both are fresh for each purpose, so a failed purpose never reuses earlier values
            JSONArray customPreferences = null;
            JSONObject purpose = null;
            JSONObject payload = new JSONObject();
            try {
                // The entry under the i-th name supplies an "id", and that id is the key used to
                // fetch the purpose and its custom preference list.
                String key = purposes.getJSONObject(purposes.names().get(i).toString()).optString("id");
                purpose = purposes.optJSONObject(key);
                Objects.requireNonNull(purpose);
                String purposeId = purpose.optString("id");
                payload.put("id", purposeId);
                // Initial value only; the topic and option helpers may replace it with CONFIRMED
                // or CHANGE_PREFERENCES.
                payload.put("TransactionType",
                        purpose.optString("userConsentStatus").equals("ACTIVE") ? "CONFIRMED" : "OPT_OUT");
                buildTopicPreferences(topics, payload, purpose, purposeId, new JSONArray());
                // Left null if anything above threw, which skips the custom preference block for
                // that purpose.
                customPreferences = ((ConsentChecker) tertiary).getPurposeList(key);
            } catch (JSONException e) {
                ConsentUtils.logException(e, new StringBuilder("Error in constructing UCP purpose object :"), 6,
                        "UCPConsentLoggingData");
            }
            // One array per purpose, collecting an entry for each custom preference that produced
            // choices or ids.
            JSONArray customPayloads = new JSONArray();
            if (customPreferences != null) {
                for (int j = 0; j < customPreferences.length(); j++) {
                    try {
                        String customPreferenceId = customPreferences.getJSONObject(j).optString("id");
                        JSONArray purposeOptions = ((ConsentChecker) tertiary).getPurposeOptions(customPreferenceId);
                        JSONArray choices = new JSONArray();
                        JSONArray optionIds = new JSONArray();
                        JSONObject choicesEntry = new JSONObject();
                        JSONObject optionsEntry = new JSONObject();
                        // Each option gets a fresh object from choice, so change entries added to
                        // choices never share an object.
                        for (int k = 0; k < purposeOptions.length(); k++) {
                            JSONObject purposeOption = purposeOptions.getJSONObject(k);
                            JSONObject choice = new JSONObject();
                            JSONObject option = options.optJSONObject(purposeOption.optString("purposeOptionsId"));
                            applyOptionConsent(purpose, payload, choices, optionIds, choice, option);
                        }
                        // Change entries take precedence: a custom preference with any changed
                        // option is sent under "Choices", and only one with none but opted-in
                        // confirmed options is sent under "Options"; one with neither is left out.
                        if (choices.length() > 0) {
                            choicesEntry.put("Id", customPreferenceId);
                            choicesEntry.put("Choices", choices);
                            customPayloads.put(choicesEntry);
                        } else if (optionIds.length() > 0) {
                            optionsEntry.put("Id", customPreferenceId);
                            optionsEntry.put("Options", optionIds);
                            customPayloads.put(optionsEntry);
                        }
                        // Puts the same array again on each pass, so the key ends up holding all
                        // entries collected so far; it appears only when the purpose has at least
                        // one custom preference.
                        payload.put("CustomPreferences", customPayloads);
                    } catch (JSONException e) {
                        ConsentUtils.logException(e, new StringBuilder("Error in constructing UCP consent payload :"),
                                6, "UCPConsentLoggingData");
                    }
                }
            }
            // Added even after a caught failure, so payloads holds one object per purpose,
            // possibly only partly filled.
            payloads.put(payload);
        }
    }

    /**
     * Compares the saved purpose status, each saved topic status and each saved option status in
     * jSONObject2 with the ConsentChecker's current values for string, overwriting any that differ
     * in place. It returns true and stores the updated object under string in jSONObject3 only if
     * at least one value changed.
     */
    public final boolean syncConsentStatus(String string, JSONObject jSONObject2, JSONObject jSONObject3)
            throws JSONException {
        int savedStatus = jSONObject2.getInt("status");
        int currentStatus = ((ConsentChecker) tertiary).getStatus(string);
        boolean changed;
        // Example: saved status 1 and current status 0 writes 0 back and sets changed, while later
        // topic and option checks can only keep it true.
        if (savedStatus != currentStatus) {
            jSONObject2.put("status", currentStatus);
            changed = true;
        } else {
            changed = false;
        }
        // getJSONObject throws JSONException when "topics" or "custom_preferences" is absent, and
        // that propagates to the caller with any in-place updates already made.
        JSONObject topics = jSONObject2.getJSONObject("topics");
        if (!com.google.android.material.shape.e_2.package__2(topics)) {
            // Names are taken once before the loop; put only replaces values of existing keys, so
            // the name list stays in step with the object.
            JSONArray topicIds = topics.names();
            for (int i = 0; i < topics.length(); i++) {
                String topicId = topicIds.getString(i);
                int savedTopicStatus = topics.getInt(topicId);
                int currentTopicStatus = ((ConsentChecker) tertiary).getTopicStatus(topicId, string);
                if (savedTopicStatus != currentTopicStatus) {
                    topics.put(topicId, currentTopicStatus);
                    changed = true;
                }
            }
        }
        JSONObject customPreferences = jSONObject2.getJSONObject("custom_preferences");
        if (!com.google.android.material.shape.e_2.package__2(customPreferences)) {
            for (int i = 0; i < customPreferences.length(); i++) {
                String customPreferenceId = customPreferences.names().getString(i);
                JSONObject optionStatuses = customPreferences.getJSONObject(customPreferenceId);
                for (int j = 0; j < optionStatuses.length(); j++) {
                    String optionId = optionStatuses.names().getString(j);
                    int savedOptionStatus = optionStatuses.getInt(optionId);
                    int optionStatus = ((ConsentChecker) tertiary).getOptionStatus(optionId, string,
                            customPreferenceId);
                    if (savedOptionStatus != optionStatus) {
                        optionStatuses.put(optionId, optionStatus);
                        changed = true;
                    }
                }
            }
        }
        // Without a change jSONObject3 is left untouched, so callers can use it to collect only
        // the purposes that need saving.
        if (changed) {
            jSONObject3.put(string, jSONObject2);
        }
        return changed;
    }

    /**
     * Returns the parsed backup stored under OT_GPP_DATA_BACKUP, or a new empty object when
     * nothing is stored or parsing fails, so callers never receive null from it.
     */
    public final JSONObject getGppBackupData() {
        String backup = ((PreferenceStore) primary).getPrefs().getString("OT_GPP_DATA_BACKUP", "");
        if (!StringUtils.isEmpty(backup)) {
            try {
                return new JSONObject(backup);
            } catch (JSONException e) {
                ConsentUtils.logPrefixedException("getGppBackUpData: ", e, 6, "GPPStringHandler");
            }
        }
        return new JSONObject();
    }

    /**
     * Validates primary as key parameters and secondary as key material, checks that an ID in
     * tertiary is present exactly when the parameters' variant requires one, then builds the key
     * with the prefix from buildOutputPrefix. Either slot being null ends in the final exception.
     */
    public final i_2 buildAesEaxKey() throws GeneralSecurityException {
        k_2 parameters = (k_2) this.primary;
        if (parameters != null) {
            KeyBytes keyMaterial = (KeyBytes) this.secondary;
            if (keyMaterial != null) {
                // The parameters' if_ value must equal the key material's size before anything
                // else is checked.
                if (parameters.if_ != keyMaterial.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                com.google.crypto.tink.aead.j_2 noPrefix = com.google.crypto.tink.aead.j_2.new_;
                // Only the j_2.new_ variant runs without an ID; every other variant needs
                // tertiary, which buildOutputPrefix unboxes as an Integer.
                if (parameters.try_ != noPrefix && tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.try_ == noPrefix && tertiary != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                // It throws IllegalStateException on an unknown variant, and it needs kind 7 so
                // that the AES-EAX branch is taken.
                com.google.crypto.tink.util.a_2 outputPrefix = buildOutputPrefix();
                return new i_2(parameters, outputPrefix);
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Builds a "_"-joined list of the section ids in sections that apply to the stored
     * configuration, in the list's order. Section 2 depends on the template type, 6 on the
     * OT_COMPUTE_CCPA_REGION flag, and 7 to 12 each on a template name read from the active
     * profile's preferences.
     */
    public final String computeApplicableSections(ArrayList sections) {
        StringBuilder builder = new StringBuilder("");
        String templateType = ((PreferenceStore) primary).getPrefs().getString("OT_TEMPLATE_TYPE", "");
        if (StringUtils.isEmpty(templateType)) {
            templateType = "";
        }
        // Read once before the loop and used only for section 6.
        boolean computeCcpaRegion = ((PreferenceStore) primary).getPrefs().getBoolean("OT_COMPUTE_CCPA_REGION", false);
        for (int i = 0; i < sections.size(); i++) {
            String sectionId = ((Integer) sections.get(i)).toString();
            // No "_" is added here; createGppString sorts the list first, and 2 is the smallest id
            // either caller adds, so nothing precedes it.
            if (sectionId.equals(String.valueOf(2)) && com.google.firebase.heartbeatinfo.e_2.while_(templateType)) {
                builder.append(sectionId);
            }
            appendSectionIfApplicable(sectionId, 6, computeCcpaRegion, builder);

            // Each section reads the template of the active profile anew
            Context usNationalContext = (Context) secondary;
            SharedPreferences usNationalPrefs = usNationalContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            // With multiple profiles enabled, the default-user preferences are wrapped in an
            // OTConsentSDKProvider for the profile id stored in them, so the template comes from
            // that profile.
            if (ConsentUtils.readBooleanFlag(Boolean.FALSE, ConsentUtils.getSdkPreferences(usNationalContext),
                    "OT_ENABLE_MULTI_PROFILE")) {
                usNationalPrefs = new OTConsentSDKProvider(usNationalContext, usNationalPrefs,
                        usNationalPrefs.getString("OT_ACTIVE_PROFILE_ID", ""));
            }
            String usNationalTemplate = usNationalPrefs.getString("OT_TEMPLATE_TYPE", "");
            if (StringUtils.isEmpty(usNationalTemplate)) {
                usNationalTemplate = "";
            }
            // The OT_USE_GPP_USNATIONAL flag overrides any stored template, which makes section 7
            // apply and sections 8 to 12 fail their template checks.
            if (usNationalPrefs.getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                usNationalTemplate = "USNATIONAL";
            }
            appendSectionIfApplicable(sectionId, 7, "USNATIONAL".equalsIgnoreCase(usNationalTemplate), builder);

            Context cpraContext = (Context) secondary;
            SharedPreferences cpraPrefs = cpraContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            if (ConsentUtils.readBooleanFlag(Boolean.FALSE, ConsentUtils.getSdkPreferences(cpraContext),
                    "OT_ENABLE_MULTI_PROFILE")) {
                cpraPrefs = new OTConsentSDKProvider(cpraContext, cpraPrefs,
                        cpraPrefs.getString("OT_ACTIVE_PROFILE_ID", ""));
            }
            String cpraTemplate = cpraPrefs.getString("OT_TEMPLATE_TYPE", "");
            if (StringUtils.isEmpty(cpraTemplate)) {
                cpraTemplate = "";
            }
            if (cpraPrefs.getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                cpraTemplate = "USNATIONAL";
            }
            boolean californiaApplies;
            // Section 8 applies for a CPRA template and, failing that, for a CCPA one. The CCPA
            // lookup runs only when the template is not CPRA.
            if (!"CPRA".equalsIgnoreCase(cpraTemplate)) {
                Context ccpaContext = (Context) secondary;
                SharedPreferences ccpaPrefs = ccpaContext.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                if (ConsentUtils.readBooleanFlag(Boolean.FALSE, ConsentUtils.getSdkPreferences(ccpaContext),
                        "OT_ENABLE_MULTI_PROFILE")) {
                    ccpaPrefs = new OTConsentSDKProvider(ccpaContext, ccpaPrefs,
                            ccpaPrefs.getString("OT_ACTIVE_PROFILE_ID", ""));
                }
                String ccpaTemplate = ccpaPrefs.getString("OT_TEMPLATE_TYPE", "");
                if (StringUtils.isEmpty(ccpaTemplate)) {
                    ccpaTemplate = "";
                }
                if (ccpaPrefs.getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                    ccpaTemplate = "USNATIONAL";
                }
                californiaApplies = "CCPA".equalsIgnoreCase(ccpaTemplate);
            } else {
                californiaApplies = true;
            }
            appendSectionIfApplicable(sectionId, 8, californiaApplies, builder);

            Context cdpaContext = (Context) secondary;
            SharedPreferences cdpaPrefs = cdpaContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            if (ConsentUtils.readBooleanFlag(Boolean.FALSE, ConsentUtils.getSdkPreferences(cdpaContext),
                    "OT_ENABLE_MULTI_PROFILE")) {
                cdpaPrefs = new OTConsentSDKProvider(cdpaContext, cdpaPrefs,
                        cdpaPrefs.getString("OT_ACTIVE_PROFILE_ID", ""));
            }
            String cdpaTemplate = cdpaPrefs.getString("OT_TEMPLATE_TYPE", "");
            if (StringUtils.isEmpty(cdpaTemplate)) {
                cdpaTemplate = "";
            }
            if (cdpaPrefs.getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                cdpaTemplate = "USNATIONAL";
            }
            // The remaining checks repeat the same lookup and compare case-insensitively: 9 with
            // CDPA, 10 with COLORADO, 11 with UCPA and 12 with CTDPA. Example: sections [8, 10]
            // under a CPRA template gives "8".
            appendSectionIfApplicable(sectionId, 9, "CDPA".equalsIgnoreCase(cdpaTemplate), builder);

            Context coloradoContext = (Context) secondary;
            SharedPreferences coloradoPrefs = coloradoContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            if (ConsentUtils.readBooleanFlag(Boolean.FALSE, ConsentUtils.getSdkPreferences(coloradoContext),
                    "OT_ENABLE_MULTI_PROFILE")) {
                coloradoPrefs = new OTConsentSDKProvider(coloradoContext, coloradoPrefs,
                        coloradoPrefs.getString("OT_ACTIVE_PROFILE_ID", ""));
            }
            String coloradoTemplate = coloradoPrefs.getString("OT_TEMPLATE_TYPE", "");
            if (StringUtils.isEmpty(coloradoTemplate)) {
                coloradoTemplate = "";
            }
            if (coloradoPrefs.getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                coloradoTemplate = "USNATIONAL";
            }
            appendSectionIfApplicable(sectionId, 10, "COLORADO".equalsIgnoreCase(coloradoTemplate), builder);

            Context ucpaContext = (Context) secondary;
            SharedPreferences ucpaPrefs = ucpaContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            if (ConsentUtils.readBooleanFlag(Boolean.FALSE, ConsentUtils.getSdkPreferences(ucpaContext),
                    "OT_ENABLE_MULTI_PROFILE")) {
                ucpaPrefs = new OTConsentSDKProvider(ucpaContext, ucpaPrefs,
                        ucpaPrefs.getString("OT_ACTIVE_PROFILE_ID", ""));
            }
            String ucpaTemplate = ucpaPrefs.getString("OT_TEMPLATE_TYPE", "");
            if (StringUtils.isEmpty(ucpaTemplate)) {
                ucpaTemplate = "";
            }
            if (ucpaPrefs.getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                ucpaTemplate = "USNATIONAL";
            }
            appendSectionIfApplicable(sectionId, 11, "UCPA".equalsIgnoreCase(ucpaTemplate), builder);

            Context ctdpaContext = (Context) secondary;
            SharedPreferences ctdpaPrefs = ctdpaContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            if (ConsentUtils.readBooleanFlag(Boolean.FALSE, ConsentUtils.getSdkPreferences(ctdpaContext),
                    "OT_ENABLE_MULTI_PROFILE")) {
                ctdpaPrefs = new OTConsentSDKProvider(ctdpaContext, ctdpaPrefs,
                        ctdpaPrefs.getString("OT_ACTIVE_PROFILE_ID", ""));
            }
            String ctdpaTemplate = ctdpaPrefs.getString("OT_TEMPLATE_TYPE", "");
            if (StringUtils.isEmpty(ctdpaTemplate)) {
                ctdpaTemplate = "";
            }
            if (ctdpaPrefs.getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                ctdpaTemplate = "USNATIONAL";
            }
            appendSectionIfApplicable(sectionId, 12, "CTDPA".equalsIgnoreCase(ctdpaTemplate), builder);
        }
        // Empty when no section applies, including for an empty list.
        return builder.toString();
    }

    /**
     * Reads one value from each of the three Providers on every call and builds a new d from them,
     * so nothing is cached between calls.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((Provider) primary).get();
        com.google.android.datatransport.runtime.time.a_2 wallClock =
                (com.google.android.datatransport.runtime.time.a_2) ((Provider) secondary).get();
        com.google.android.datatransport.runtime.time.a_2 monotonicClock =
                (com.google.android.datatransport.runtime.time.a_2) ((Provider) tertiary).get();
        return new com.google.android.datatransport.runtime.backends.d(context, wallClock, monotonicClock);
    }

    /**
     * Finds an extension constructor through r1's do_() and calls it with args. On
     * ClassNotFoundException it sets the flag in secondary and falls back to the Constructor in
     * tertiary, returning null when that is null; any other lookup failure becomes a
     * RuntimeException.
     */
    public final m_2 newExtractorInstance(Object... args) {
        AtomicBoolean extensionMissing = (AtomicBoolean) this.secondary;
        Constructor constructor;
        // Locks on the flag object so the flag check, the lookup and the fallback happen as one
        // step across threads.
        synchronized (extensionMissing) {
            if (((AtomicBoolean) this.secondary).get()) {
                constructor = (Constructor) this.tertiary;
            } else {
                try {
                    constructor = ((r1) (com.google.android.exoplayer2.extractor.j_2) primary).do_();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) this.secondary).set(true);
                    constructor = (Constructor) this.tertiary;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        // A missing extension with no fallback constructor yields null rather than an exception.
        if (constructor == null) {
            return null;
        }
        try {
            // The constructor is found inside the lock but invoked outside it, so instance
            // creation does not block other callers.
            return (m_2) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /**
     * Derives the output prefix from the variant in primary: kind 7 reads k_2 parameters and any
     * other kind reads mac.o parameters. The prefix is empty for a variant without an ID, or five
     * bytes holding a marker byte followed by the big-endian Integer in tertiary.
     */
    public final com.google.crypto.tink.util.a_2 buildOutputPrefix() {
        switch (kind) {
            case 7: {
                com.google.crypto.tink.aead.j_2 variant = ((k_2) primary).try_;
                com.google.crypto.tink.util.a_2 prefix;
                if (variant == com.google.crypto.tink.aead.j_2.new_) {
                    prefix = com.google.crypto.tink.util.a_2.do_(new byte[0]);
                } else if (variant == com.google.crypto.tink.aead.j_2.for_) {
                    // Example: an ID of 258 gives the bytes 00 00 00 01 02, since ByteBuffer
                    // writes ints big-endian by default.
                    prefix = com.google.crypto.tink.util.a_2.do_(ByteBuffer.allocate(5).put((byte) 0)
                            .putInt(((Integer) tertiary).intValue()).array());
                } else {
                    if (variant != com.google.crypto.tink.aead.j_2.if_) {
                        throw new IllegalStateException("Unknown AesEaxParameters.Variant: " + ((k_2) primary).try_);
                    }
                    // Same layout with 1 as the first byte, so the two prefixed variants differ
                    // only in that byte.
                    prefix = com.google.crypto.tink.util.a_2.do_(ByteBuffer.allocate(5).put((byte) 1)
                            .putInt(((Integer) tertiary).intValue()).array());
                }
                return prefix;
            }
            default: {
                // Here two variants, n_2.new_ and n_2.for_, share the 0-marker prefix, n_2.if_
                // gets the 1 marker and n_2.try_ gets none.
                n_2 variant = ((com.google.crypto.tink.mac.o) primary).new_;
                com.google.crypto.tink.util.a_2 prefix;
                if (variant == n_2.try_) {
                    prefix = com.google.crypto.tink.util.a_2.do_(new byte[0]);
                } else if (variant != n_2.new_ && variant != n_2.for_) {
                    if (variant != n_2.if_) {
                        throw new IllegalStateException("Unknown HmacParameters.Variant: "
                                + ((com.google.crypto.tink.mac.o) primary).new_);
                    }
                    prefix = com.google.crypto.tink.util.a_2.do_(ByteBuffer.allocate(5).put((byte) 1)
                            .putInt(((Integer) tertiary).intValue()).array());
                } else {
                    prefix = com.google.crypto.tink.util.a_2.do_(ByteBuffer.allocate(5).put((byte) 0)
                            .putInt(((Integer) tertiary).intValue()).array());
                }
                return prefix;
            }
        }
    }

    /**
     * Reads the stored purpose, option and topic JSON from secondary and returns the payloads
     * buildPurposePayloads produces. An empty or unparsable document is logged and yields whatever
     * payloads were built before the failure, usually an empty array.
     */
    public final JSONArray buildUcpConsentPayload() {
        String purposeData = ((PreferenceStore) secondary).getPrefs().getString("OT_UC_PURPOSES_PURPOSE_SERVER_DATA", "");
        String optionData = ((PreferenceStore) secondary).getPrefs()
                .getString("OT_UC_PURPOSES_CUSTOM_PREF_OPTIONS_SERVER_DATA", "");
        String topicData = ((PreferenceStore) secondary).getPrefs().getString("OT_UC_PURPOSES_TOPIC_SERVER_DATA", "");
        JSONArray payloads = new JSONArray();
        try {
            // The purpose data is parsed first; if it fails, the other two are never parsed and
            // buildPurposePayloads never runs.
            buildPurposePayloads(new JSONObject(purposeData), new JSONObject(optionData), new JSONObject(topicData),
                    payloads);
        } catch (JSONException e) {
            ConsentUtils.logException(e, new StringBuilder("Error in fetching saved ucp data :"), 6,
                    "UCPConsentLoggingData");
        }
        // The full payload is logged at level 3 before being returned.
        OTLogger.do_(3, "UCPConsentLoggingData", "UCP consent payload :" + payloads);
        return payloads;
    }

    /**
     * Same checks as buildAesEaxKey, but for mac.o parameters, where n_2.try_ is the variant
     * without an ID.
     */
    public final com.google.crypto.tink.mac.j_2 buildHmacKey() throws GeneralSecurityException {
        com.google.crypto.tink.mac.o parameters = (com.google.crypto.tink.mac.o) this.primary;
        if (parameters != null) {
            KeyBytes keyMaterial = (KeyBytes) this.secondary;
            if (keyMaterial != null) {
                if (parameters.if_ != keyMaterial.size()) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                n_2 noPrefix = n_2.try_;
                if (parameters.new_ != noPrefix && tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (parameters.new_ == noPrefix && tertiary != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                // Reaches the default branch of buildOutputPrefix only when kind is not 7; with
                // kind 7 it would cast these mac.o parameters to k_2.
                com.google.crypto.tink.util.a_2 outputPrefix = buildOutputPrefix();
                return new com.google.crypto.tink.mac.j_2((com.google.crypto.tink.mac.o) this.primary, outputPrefix);
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    @Override
    public final Object this_() {
        ConsentUtils.rejectNonNull(primary);
        throw null;
    }

    /**
     * Checks that all three slots are set, naming every missing one at once; example: primary and
     * secondary null gives "Missing required properties: arch libraryName".
     */
    public final d0 buildArchMapping() {
        String missing;
        if (primary == null) {
            missing = " arch";
        } else {
            missing = "";
        }
        if (secondary == null) {
            missing = missing.concat(" libraryName");
        }
        if (tertiary == null) {
            missing = ConsentUtils.concatStrings(missing, " buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Each slot is cast to String, so a set slot of another type fails here rather than in the
        // check above.
        return new d0((String) primary, (String) secondary, (String) tertiary);
    }

    /**
     * Only kind 4 gets the formatted text, with the slots shown as session type, url and extras;
     * every other kind uses Object's default.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 4:
                return "SessionLaunchOptions{sessionType=" + primary + ", url='" + secondary + "', extras="
                        + tertiary + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Builds and saves the GPP string when it is enabled. It collects sections 2 and 6 to 12 that
     * have stored strings, sorts their ids, encodes the header with the ranges of ids, appends
     * each section after "~", and saves the string with the section lists. Any exception is logged
     * and nothing is rethrown, so a failure before saveGpp leaves the saved data unchanged.
     */
    public final void createGppString() {
        try {
            // With the flag unset or false, nothing is computed or saved.
            if (!((PreferenceStore) this.primary).getPrefs().getBoolean("OT_GPP_IS_ENABLED", false)) {
                OTLogger.do_(5, "OneTrust", "Gpp disabled for this region, not computing Gpp string.");
                return;
            }
            StringBuilder templateLog = new StringBuilder("Gpp template applied: ");
            Context context = (Context) this.secondary;
            new PreferenceStore(context, 0);
            PreferenceStore store = (PreferenceStore) this.primary;
            String storedTemplate = store.getPrefs().getString("OT_TEMPLATE_TYPE", "");
            String template = StringUtils.isEmpty(storedTemplate) ? "" : storedTemplate;
            // Logs USNATIONAL when that flag is set, otherwise the stored template or "" if none
            // is stored.
            OTLogger.do_(3, "GPPStringHandler",
                    templateLog.append(store.getPrefs().getBoolean("OT_USE_GPP_USNATIONAL", false) ? "USNATIONAL" : template)
                            .toString());
            ArrayList sections = new ArrayList<>();
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences((Context) this.secondary);
            // Section 2 prefers IABGPP_2_String and falls back to IABTCF_TCString; section 6 does
            // the same with IABGPP_6_String and IABUSPrivacy_String.
            String tcfString = defaultPrefs.getString("IABGPP_2_String", "");
            if (StringUtils.isEmpty(tcfString)) {
                tcfString = defaultPrefs.getString("IABTCF_TCString", "");
            }
            String tcfSection;
            // Section 2 is added only when one of its two keys holds text, and its string is read
            // again from the same keys.
            if (!StringUtils.isEmpty(StringUtils.isEmpty(tcfString) ? "" : tcfString)) {
                sections.add(Integer.valueOf(2));
                SharedPreferences tcfPrefs = PreferenceManager.getDefaultSharedPreferences((Context) this.secondary);
                tcfSection = tcfPrefs.getString("IABGPP_2_String", "");
                if (StringUtils.isEmpty(tcfSection)) {
                    tcfSection = tcfPrefs.getString("IABTCF_TCString", "");
                }
                if (StringUtils.isEmpty(tcfSection)) {
                    tcfSection = "";
                }
            } else {
                tcfSection = "";
            }
            Context profileContext = (Context) this.secondary;
            SharedPreferences usPrivacyPrefs = PreferenceManager.getDefaultSharedPreferences(profileContext);
            SharedPreferences userPrefs = profileContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            if (ViewStyler.isTrue(new PreferenceStore(profileContext).getPrefs()
                    .getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                String profileId = userPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                SharedPreferences profilePrefs = profileContext.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OTT_USER_"
                                + new ProfileHelper(profileContext).getProfileKey(profileId), 0);
                userPrefs.edit();
                profilePrefs.edit();
            }
            String usPrivacy = usPrivacyPrefs.getString("IABGPP_6_String", "");
            if (StringUtils.isEmpty(usPrivacy)) {
                usPrivacy = usPrivacyPrefs.getString("IABUSPrivacy_String", "");
            }
            if (StringUtils.isEmpty(usPrivacy)) {
                usPrivacy = "";
            }
            String usPrivacySection;
            // A section 6 value equal to "1---" is treated like an empty one: neither the id nor
            // the string is used.
            if (!StringUtils.isEmpty(usPrivacy) && !usPrivacy.equals("1---")) {
                sections.add(Integer.valueOf(6));
                Context usPrivacyContext = (Context) this.secondary;
                SharedPreferences sectionPrefs = PreferenceManager.getDefaultSharedPreferences(usPrivacyContext);
                new PreferenceStore(usPrivacyContext, 0);
                usPrivacySection = sectionPrefs.getString("IABGPP_6_String", "");
                if (StringUtils.isEmpty(usPrivacySection)) {
                    usPrivacySection = sectionPrefs.getString("IABUSPrivacy_String", "");
                }
                if (StringUtils.isEmpty(usPrivacySection)) {
                    usPrivacySection = "";
                }
            } else {
                usPrivacySection = "";
            }
            // Each of these reads one key and records its id only if the value has text; the read
            // order does not matter because the list is sorted below.
            String section7 = addSectionIfPresent(PreferenceManager.getDefaultSharedPreferences((Context) this.secondary)
                    .getString("IABGPP_7_String", ""), sections, 7);
            String section8 = addSectionIfPresent(PreferenceManager.getDefaultSharedPreferences((Context) this.secondary)
                    .getString("IABGPP_8_String", ""), sections, 8);
            String section9 = addSectionIfPresent(PreferenceManager.getDefaultSharedPreferences((Context) this.secondary)
                    .getString("IABGPP_9_String", ""), sections, 9);
            String section10 = addSectionIfPresent(PreferenceManager.getDefaultSharedPreferences((Context) this.secondary)
                    .getString("IABGPP_10_String", ""), sections, 10);
            String section12 = addSectionIfPresent(PreferenceManager.getDefaultSharedPreferences((Context) this.secondary)
                    .getString("IABGPP_12_String", ""), sections, 12);
            String section11 = addSectionIfPresent(PreferenceManager.getDefaultSharedPreferences((Context) this.secondary)
                    .getString("IABGPP_11_String", ""), sections, 11);
            // Without any section there is no header to build, so the method logs and returns
            // before saving anything.
            if (sections.isEmpty()) {
                OTLogger.do_(6, "OneTrust", "createGppString: Cannot create gpp string as no sections found");
                return;
            }
            // Id and Version go through toPaddedBinary with width 6 and are encoded together with
            // SectionIds in the order Id, Version, SectionIds.
            HashMap header = new HashMap<>();
            header.put("Id", BinaryStrings.toPaddedBinary(3, 6));
            header.put("Version", BinaryStrings.toPaddedBinary(1, 6));
            // Sorting must come before grouping so consecutive ids become ranges and the "~" parts
            // match the header order; the subList views below stay valid because sections is not
            // changed structurally afterward.
            Collections.sort(sections);
            // Group consecutive section ids into ranges
            ArrayList ranges = new ArrayList<>();
            int end;
            // Example: sections [2, 6, 7, 8] gives ranges [2] and [6, 7, 8]; end stops where the
            // next id is not one more than the current one.
            for (int start = 0; start < sections.size(); start = end) {
                end = start;
                while (end < sections.size() - 1
                        && ((Integer) sections.get(end)).intValue() + 1 == ((Integer) sections.get(end + 1)).intValue()) {
                    end++;
                }
                end++;
                ranges.add(sections.subList(start, end));
            }
            // The number of ranges goes first, with width 12.
            String sectionIds = BinaryStrings.toPaddedBinary(ranges.size(), 12);
            int previous = 0;
            // Each range stores its start as a delta from the previous range's end. Tracing [2]
            // then [6, 7, 8]: "0" with delta 2, then "1" with delta 4 (6 minus 2) and length 2 (8
            // minus 6).
            for (int r = 0; r < ranges.size(); r++) {
                List range = (List) ranges.get(r);
                if (range.size() == 1) {
                    int delta = ((Integer) range.get(0)).intValue() - previous;
                    previous = (Integer) range.get(0);
                    sectionIds = sectionIds + "0" + ViewStyler.encodeDelta(delta);
                } else {
                    int delta = ((Integer) range.get(0)).intValue() - previous;
                    int first = (Integer) range.get(0);
                    int length = ((Integer) range.get(range.size() - 1)).intValue() - first;
                    previous = (Integer) range.get(range.size() - 1);
                    sectionIds = sectionIds + "1" + ViewStyler.encodeDelta(delta) + ViewStyler.encodeDelta(length);
                }
            }
            header.put("SectionIds", sectionIds);
            String encodedHeader = ConsentMapEncoder.encodeMap(u.for_(header, new String[]{"Id", "Version", "SectionIds"}));
            // An empty encoded header skips the join, the save and the TC string copy.
            if (!StringUtils.isEmpty(encodedHeader)) {
                // The innermost call adds section 2 first, so parts follow the ascending ids 2, 6,
                // 7 to 12, and empty section strings add nothing.
                String gppString = appendSection(section12, appendSection(section11, appendSection(section10,
                        appendSection(section9, appendSection(section8, appendSection(section7,
                                appendSection(usPrivacySection, appendSection(tcfSection, encodedHeader))))))));
                // Joins the sorted ids with "_", for example "2_6_7_8".
                StringBuilder sectionListBuilder = new StringBuilder("");
                for (int k = 0; k < sections.size(); k++) {
                    String sectionId = ((Integer) sections.get(k)).toString();
                    if (!sectionListBuilder.toString().equals("")) {
                        sectionListBuilder.append("_");
                    }
                    sectionListBuilder.append(sectionId);
                }
                String sectionList = sectionListBuilder.toString();
                // Uses the sorted list, so the applicable list keeps the same ascending order.
                String applicableSections = computeApplicableSections(sections);
                ((GppDataStorage) tertiary).saveGpp(gppString, sectionList, applicableSections);
                SharedPreferences savedPrefs = PreferenceManager.getDefaultSharedPreferences((Context) this.secondary);
                // When section 2 came from the IABTCF_TCString fallback, that string is copied
                // into IABGPP_2_String; apply() writes it asynchronously.
                if (sections.contains(2) && StringUtils.isEmpty(savedPrefs.getString("IABGPP_2_String", ""))) {
                    String tcString = savedPrefs.getString("IABTCF_TCString", "");
                    savedPrefs.edit().putString("IABGPP_2_String", tcString).apply();
                }
            }
        } catch (Exception e) {
            // Catches every exception, so callers cannot tell from this method whether a string
            // was saved.
            OTLogger.do_(6, "OneTrust", "createGppString failed: " + e);
        }
    }

    /**
     * Encodes object into out with the ObjectEncoder registered for its exact runtime class in
     * primary. The context built from both maps and the fallback encoder lets nested values find
     * their own encoders.
     */
    public final void encode(Object object, ByteArrayOutputStream out) throws IOException {
        Map objectEncoders;
        f context = new f(out, objectEncoders = (Map) this.primary, (Map) secondary, (ObjectEncoder) tertiary);
        // A null object writes nothing and raises no error.
        if (object != null) {
            // The map is keyed by the exact class, so an encoder registered only for a superclass
            // or interface is not found and the call fails.
            Encoder encoder = (ObjectEncoder) objectEncoders.get(object.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + String.valueOf(object.getClass()));
            }
            encoder.encode(object, context);
        }
    }
}
