/*
 * Groups unrelated adapter roles into one class around one delegate field, do_, which the chosen
 * constructor fills. Each instance method casts do_ to the type its role needs, so an instance
 * only works for the methods matching what it holds. The roles include protobuf field writers, a
 * Glide stream-to-file encoder, a file-channel supplier, a Gson EnumSet factory, Guava
 * type-variable resolution, ad callbacks and a metrics payload builder. The static methods, and
 * new_, read consent configuration JSON into SharedPreferences and attach child groups under their
 * parents. new_ can also start a background Retrofit fetch of a vendor list.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;

import com.bumptech.glide.load.engine.j0;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableMap;
import com.google.common.reflect.s;
import com.google.common.reflect.u;
import com.google.common.reflect.w;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.f1;
import com.google.gson.JsonIOException;
import com.google.i18n.phonenumbers.Phonemetadata$PhoneNumberDesc;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.pubmatic.sdk.common.POBDataType$POBAdState;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v2000.ScarAdapter;
import com.unity3d.scar.adapter.v2000.scarads.ScarRewardedAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Each listed interface maps to one or a few of the methods below; none of them share state beyond
 * do_, so calls on one instance can come in any order as long as do_ has the right type.
 */
public class b implements com.bumptech.glide.util.pool.c_2, com.bumptech.glide.load.a_2,
        com.bumptech.glide.load.resource.transcode.a_2, com.google.android.datatransport.runtime.dagger.internal.b,
        com.google.android.material.button.a_2, com.google.android.material.resources.a_2, Continuation,
        com.google.gson.internal.j_2, com.pubmatic.sdk.common.utility.k_2, com.pubmatic.sdk.video.player.p_2,
        com.pubmatic.sdk.webrendering.ui.b, IScarLoadListener, org.chromium.net.FileChannelSupplier {
    /**
     * The single delegate; its runtime type fixes which methods can run, and a method called on
     * the wrong kind fails with ClassCastException, or with NullPointerException after the
     * no-argument constructor.
     */
    public Object do_;

    /**
     * Stores the delegate as given; callers choose it to match the role they will use.
     */
    public b(Object delegate) {
        this.do_ = delegate;
    }

    /**
     * Walks every entry of culture.DomainData.Groups; entries with a non-empty Parent are offered
     * to every entry whose CustomGroupId equals that Parent. For example, a group with Parent "G1"
     * and a group at index 3 with CustomGroupId "G1" leads to try_(groups, group, 3, flag). A
     * missing Parent key throws out of the method, since getString sits outside the try.
     */
    public static void break_(JSONObject object, boolean flag) throws JSONException {
        JSONArray groups = object.getJSONObject("culture").getJSONObject("DomainData").getJSONArray("Groups");
        for (int i = 0; i < groups.length(); i++) {
            // The child stays in the top-level array as well; try_ adds the same object reference
            // to the parent's SubGroups and does not move it.
            if (!groups.getJSONObject(i).getString("Parent").isEmpty()) {
                JSONObject group = groups.getJSONObject(i);
                String parentId = groups.getJSONObject(i).getString("Parent");
                // Attach the group to every group whose custom id matches its parent.
                for (int j = 0; j < groups.length(); j++) {
                    // The try wraps one candidate parent at a time, so a failure such as a missing
                    // FirstPartyCookies array only skips that pairing and the scan goes on.
                    try {
                        if (parentId.equals(groups.getJSONObject(j).optString("CustomGroupId"))) {
                            try_(groups, group, j, flag);
                        }
                    } catch (JSONException e) {
                        a.a.a.a.a.c.a_2.abstract_(e, new StringBuilder("error while moving subgroups with err = "), 6,
                                "AppDataParser");
                    }
                }
            }
        }
    }

    /**
     * Merges stored general-vendor settings into the vendorDetails object and writes the result
     * back to preferences. It runs only when MobileData is present and e_2.package__2 returns
     * false for it. It also needs the saved data to carry generalVendors.general; otherwise
     * nothing is written.
     */
    public static void case_(JSONObject object, Context context, com.google.mlkit.common.internal.model.a_2 helper)
            throws JSONException {
        if (object.has("MobileData")) {
            if (com.google.android.material.shape.e_2.package__2(object.getJSONObject("MobileData"))) {
                OTLogger.do_(3, "OneTrust", "Cannot parse General Vendor data because data is corrupt");
            } else {
                JSONObject savedData = new a.a.a.a.b.e.f(context).class_();
                if (savedData.has("generalVendors")) {
                    JSONObject generalVendors = savedData.getJSONObject("generalVendors");
                    if (generalVendors.has("general")) {
                        JSONObject general = generalVendors.getJSONObject("general");
                        // optBoolean yields false when "show" is missing, so a missing flag is
                        // stored as not configured.
                        boolean show = general.optBoolean("show");
                        ((a.a.a.a.a.g.d) ((a.a.a.a.a.g.b) helper.package__2).final_).do_().edit()
                                .putBoolean("OT_GENERAL_VENDORS_CONFIGURED", show).apply();
                        OTLogger.do_(3, "GeneralVendors", "General Vendors configured : " + show);
                        JSONObject vendorDetails = generalVendors.optJSONObject("vendorDetails");
                        // The per-vendor work only happens when show is true and package__2
                        // returns false for vendorDetails; the OT_GENERAL_VENDORS_CONFIGURED flag
                        // above is written either way.
                        if (show && !com.google.android.material.shape.e_2.package__2(vendorDetails)) {
                            boolean vendorLevelOptOut = general.optBoolean("vendorLevelOptOut");
                            ((a.a.a.a.a.g.d) ((a.a.a.a.a.g.b) helper.package__2).final_).do_().edit()
                                    .putBoolean("OT_GENERAL_VENDORS_TOGGLE_CONFIGURED", vendorLevelOptOut).apply();
                            OTLogger.do_(3, "GeneralVendors", "General Vendors toggle configured : " + vendorLevelOptOut);
                            OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(context);
                            try {
                                JSONArray vendorNames = vendorDetails.names();
                                // When finally_ returns true for the key list, no vendor is
                                // processed and OT_GENERAL_VENDORS is left as it was.
                                if (!com.google.android.material.shape.e_2.finally_(vendorNames)) {
                                    JSONObject savedVendors = ((a.a.a.a.a.g.b) helper.package__2).try_();
                                    for (int i = 0; i < vendorNames.length(); i++) {
                                        String key = vendorNames.getString(i);
                                        JSONObject vendor = vendorDetails.getJSONObject(key);
                                        // A vendor without "Id" throws JSONException; the catch
                                        // below logs it, and OT_GENERAL_VENDORS is not rewritten.
                                        String vendorId = vendor.getString("Id");
                                        JSONObject savedVendor;
                                        if (!savedVendors.has(key)) {
                                            // Fall back to looking the saved vendor up by its id.
                                            JSONArray savedNames = savedVendors.names();
                                            // If savedVendors is empty, names() would be null, but
                                            // the loop bound is length() so the loop exits at once
                                            // with savedVendor null. With two saved vendors
                                            // sharing an Id, the first in key order wins.
                                            int j = 0;
                                            while (true) {
                                                if (j >= savedVendors.length()) {
                                                    savedVendor = null;
                                                    break;
                                                }
                                                savedVendor = savedVendors.getJSONObject(savedNames.getString(j));
                                                if (!com.google.android.material.shape.e_2.package__2(savedVendor)
                                                        && savedVendor.getString("Id").equalsIgnoreCase(vendorId)) {
                                                    break;
                                                }
                                                j++;
                                            }
                                        } else {
                                            savedVendor = savedVendors.getJSONObject(key);
                                        }
                                        // Consent is stored as a string. With no saved match,
                                        // d.final_ gets the opt-out flag and -1. When
                                        // helper.while_ accepts the saved vendor, the value is 2.
                                        // Otherwise the saved consent goes to d.final_, and the
                                        // opt-out flag only passes through when that saved consent
                                        // is -1. For example, saved consent 1 calls
                                        // d.final_(vendor, false, 1, helper, sdk).
                                        vendor.put("consent",
                                                String.valueOf(savedVendor == null
                                                ? com.dormevan.spidersense.data.storageManager.internal.d.final_(vendor,
                                                vendorLevelOptOut, -1, helper, sdk)
                                                : helper.while_(savedVendor) ? 2
                                                : com.dormevan.spidersense.data.storageManager.internal.d.final_(vendor,
                                                savedVendor.optInt("consent") == -1 && vendorLevelOptOut,
                                                savedVendor.optInt("consent"), helper, sdk)));
                                    }
                                    // Only reached after every vendor got its consent value, so
                                    // the stored JSON is never half-updated from this pass.
                                    OTLogger.do_(4, "GeneralVendors", "General Vendors saved as " + vendorDetails);
                                    a.a.a.a.a.g.b storage = (a.a.a.a.a.g.b) helper.package__2;
                                    String vendorsJson = vendorDetails.toString();
                                    ((a.a.a.a.a.g.d) storage.final_).do_().edit().putString("OT_GENERAL_VENDORS", vendorsJson)
                                            .apply();
                                }
                            } catch (JSONException e) {
                                a.a.a.a.a.c.a_2.switch_("error while parsing General Vendor data: ", e, 6,
                                        "GeneralVendors");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the label and value concatenated, at level 3 under the AppDataParser tag.
     */
    public static void catch_(String label, String value) {
        OTLogger.do_(3, "AppDataParser", label + value);
    }

    /**
     * Sends one consent record for consentGroups when culture.CommonData.ConsentIntegration
     * exists. It resolves a subject identifier, fills the payload and request objects, then hands
     * them to a_2(context, 1).final_. Any exception from that call is swallowed and only logged at
     * level 4.
     */
    public static void goto_(JSONObject object, JSONArray consentGroups, Context context) throws JSONException {
        com.brivirel.android.sessiontracker.trigger.b consentRequest = new com.brivirel.android.sessiontracker.trigger.b(2, 0);
        u payload = new u(1, 0);
        if (object.getJSONObject("culture").getJSONObject("CommonData").has("ConsentIntegration")) {
            JSONObject integration = object.getJSONObject("culture").getJSONObject("CommonData")
                    .getJSONObject("ConsentIntegration");
            String message;
            if (integration.optString("ConsentApi") != null) {
                a.a.a.a.a.g.d prefs = new a.a.a.a.a.g.d(context, 0);
                SharedPreferences preferences = prefs.do_();
                String identifier = "";
                String storedId = preferences.getString("OTT_DATA_SUBJECT_IDENTIFIER", "");
                // When a_2.catch_ returns false for the stored subject identifier, the stored
                // value is reused. Otherwise the else branch picks or makes a generic profile
                // identifier.
                if (!a.a.a.a.a.a_2.catch_(storedId == null ? "" : storedId)) {
                    String savedId = prefs.do_().getString("OTT_DATA_SUBJECT_IDENTIFIER", "");
                    if (savedId != null) {
                        identifier = savedId;
                    }
                } else {
                    // No subject identifier yet: reuse or create the generic profile identifier.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                            0);
                    identifier = sharedPreferences.getString("OT_GENERIC_PROFILE_IDENTIFIER", null);
                    // A fresh random UUID is made only when catch_ returns true for the generic
                    // identifier, and it is saved before use so later calls find the same value.
                    if (a.a.a.a.a.a_2.catch_(identifier)) {
                        identifier = UUID.randomUUID().toString();
                        a.a.a.a.a.c.a_2.public_(sharedPreferences, "OT_GENERIC_PROFILE_IDENTIFIER", identifier);
                    }
                    // Writing the identifier back as the subject identifier, with type 1, makes
                    // the next call take the first branch and reuse it.
                    prefs.do_().edit().putString("OTT_DATA_SUBJECT_IDENTIFIER", identifier).apply();
                    prefs.do_().edit().putInt("OTT_DATA_SUBJECT_IDENTIFIER_TYPE", 1).apply();
                }
                // The payload takes the identifier, the caller's consent groups and
                // RequestInformation; optString turns a missing RequestInformation into an empty
                // string.
                payload.private_ = identifier;
                payload.package__2 = consentGroups;
                payload.final_ = integration.optString("RequestInformation");
                consentRequest.final_ = integration.optString("ConsentApi");
                consentRequest.package__2 = payload;
                message = "could not construct consent logging data";
                try {
                    // Returning here skips the failure log; only a thrown exception reaches it.
                    new com.google.mlkit.common.internal.model.a_2(context, 1).final_(consentRequest);
                    return;
                } catch (Exception e) {
                    // Falls through to the log below.
                }
            } else {
                message = "error while constructing consent payload";
            }
            OTLogger.do_(4, "AppDataParser", message);
        }
    }

    /**
     * Stores DomainData as a JSON string, sets the last re-consent date once, and stores the IAB
     * template flag. All of it is skipped when DomainData is missing.
     */
    public static void if_(SharedPreferences preferences, JSONObject object, a.a.a.a.a.e.a_2 consentPrefs) throws JSONException {
        if (object.has("DomainData")) {
            JSONObject domainData = object.getJSONObject("DomainData");
            catch_("culture data : ", domainData.toString());
            preferences.edit().putString("OTT_CULTURE_DOMAIN_DATA", domainData.toString()).apply();
            // The date is only set while consentPrefs.do_() returns -1, so a value already in
            // place is not overwritten by later parses.
            if (domainData.has("LastReconsentDate") && consentPrefs.do_() == -1L) {
                String reconsentDate;
                if (!domainData.isNull("LastReconsentDate")) {
                    reconsentDate = domainData.get("LastReconsentDate").toString();
                } else {
                    reconsentDate = "";
                }
                OTLogger.do_(4, "ShowBanner", "Initializing the last re-consent date to - " + reconsentDate);
                // A JSON null or a value that catch_ rejects is stored as "0". For example,
                // "LastReconsentDate": null gives reconsentDate "" and the stored value "0".
                if (!a.a.a.a.a.a_2.catch_(reconsentDate) && !domainData.isNull("LastReconsentDate")) {
                    a.a.a.a.a.c.a_2.public_(consentPrefs.if_, "OTT_LAST_RE_CONSENT_DATE", reconsentDate);
                } else {
                    a.a.a.a.a.c.a_2.public_(consentPrefs.if_, "OTT_LAST_RE_CONSENT_DATE", "0");
                }
            }
            // optString yields an empty string for a missing IabType, so the flag is always
            // written whenever DomainData exists.
            String iabType = domainData.optString("IabType");
            preferences.edit().putBoolean("IS_IAB2_V2_TEMPLATE_FLAG", a.a.a.a.a.a_2.final_(iabType)).apply();
        }
    }

    /**
     * The condition groups as (IsIabPurpose and ShowInPopup and e_2.public_) or a non-empty
     * FirstPartyCookies. A group with cookies is attached even if it is not a popup purpose. A
     * missing key throws JSONException to the caller.
     */
    public static void try_(JSONArray groups, JSONObject group, int parentIndex, boolean flag) throws JSONException {
        if (group.getBoolean("IsIabPurpose") && group.getBoolean("ShowInPopup")
                && com.google.firebase.heartbeatinfo.e_2.public_(group, flag)
                || group.getJSONArray("FirstPartyCookies").length() > 0) {
            // The first child creates the SubGroups array; later children append to it in the
            // order break_ finds them.
            if (groups.getJSONObject(parentIndex).has("SubGroups")) {
                groups.getJSONObject(parentIndex).getJSONArray("SubGroups").put(group);
            } else {
                JSONArray subGroups = new JSONArray();
                subGroups.put(group);
                groups.getJSONObject(parentIndex).put("SubGroups", subGroups);
            }
        }
    }

    /**
     * Forwards the field number and value to D on the shared protobuf writer; abstract_ and
     * switch_ make the same call.
     */
    public final void abstract_(int fieldNumber, int value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) do_).D(fieldNumber, value);
    }

    /**
     * Returns true only when the whole sequence matches desc's pattern. An empty pattern always
     * gives false without compiling anything.
     */
    public final boolean class_(CharSequence sequence, Phonemetadata$PhoneNumberDesc desc) {
        String pattern = desc.final_;
        int length = pattern.length();
        boolean noMatch = false;
        if (length == 0) {
            return false;
        }
        // The compiled Pattern comes from the do_ helper's goto_ for the pattern string.
        Matcher matcher = ((a.a.a.a.a.i.d) do_).goto_(pattern).matcher(sequence);
        // lookingAt tests a prefix match first, and matches then demands the full sequence. For
        // pattern "\d{3}" and "1234", lookingAt is true but matches is false, so the result is
        // false.
        return matcher.lookingAt() ? matcher.matches() : noMatch;
    }

    // Copies the stream into the file through a pooled buffer.
    @Override
    public final boolean const_(Object data, File file, com.bumptech.glide.load.h_2 options) {
        InputStream input = (InputStream) data;
        // The 64 KiB array comes from the pool held in do_ and is handed back through else_ on
        // every exit path, so it must not be used after return.
        byte[] buffer = (byte[]) ((com.bumptech.glide.load.engine.bitmap_recycle.g_2) do_).for_(65536, byte[].class);
        boolean success = false;
        OutputStream output = null;
        copy: {
            try {
                output = new FileOutputStream(file);
                while (true) {
                    // Reads until the stream reports -1; each chunk writes exactly the bytes read,
                    // so a short last read does not copy stale buffer contents.
                    int read = input.read(buffer);
                    if (read != -1) {
                        output.write(buffer, 0, read);
                        continue;
                    }
                    output.close();
                    break copy;
                }
            } catch (IOException e) {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException closeError) {}
                }
                ((com.bumptech.glide.load.engine.bitmap_recycle.g_2) do_).else_(buffer);
                return success;
            } catch (Throwable e) {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException closeError) {}
                }
                ((com.bumptech.glide.load.engine.bitmap_recycle.g_2) do_).else_(buffer);
                throw e;
            }
        }
        // The output was already closed in the loop; closing a FileOutputStream again has no
        // effect, so this second close cannot change the true result.
        try {
            output.close();
        } catch (IOException e) {}
        ((com.bumptech.glide.load.engine.bitmap_recycle.g_2) do_).else_(buffer);
        return true;
    }

    /**
     * Forwards to F on the protobuf writer; throws_ makes the same call.
     */
    public final void continue_(int fieldNumber, long value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) do_).F(fieldNumber, value);
    }

    @Override
    public final Object create() {
        try {
            // Each call yields a new wrapper around a fresh SHA-256 digest, so instances are not
            // shared between users. SHA-256 is a required MessageDigest algorithm in Java, so the
            // RuntimeException path is not expected in practice.
            return new com.bumptech.glide.load.engine.cache.i_2(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the raw IEEE bit pattern through D, so NaN payloads and -0.0 survive exactly; 1.0f is
     * passed as 0x3F800000.
     */
    public final void default_(int fieldNumber, float value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.do_;
        output.D(fieldNumber, Float.floatToRawIntBits(value));
    }

    @Override
    public final FileChannel do_() throws IOException {
        // getStatSize returns -1 when the descriptor is not a regular file, such as a pipe or
        // socket. The descriptor is closed before throwing so it does not leak.
        if (((ParcelFileDescriptor) do_).getStatSize() == -1L) {
            ((ParcelFileDescriptor) do_).close();
            throw new IllegalArgumentException("Not a file: " + (ParcelFileDescriptor) do_);
        }
        // AutoCloseInputStream takes ownership of the descriptor, so closing the returned channel
        // also closes it.
        return new ParcelFileDescriptor.AutoCloseInputStream((ParcelFileDescriptor) do_).getChannel();
    }

    @Override
    public final j0 else_(j0 resource, com.bumptech.glide.load.h_2 options) {
        Resources resources = (Resources) this.do_;
        // Null in gives null out; otherwise the resource is wrapped together with the Resources
        // held in do_.
        return resource == null ? null : new com.bumptech.glide.load.resource.bitmap.d(resources, resource);
    }

    /**
     * The group body is written with no length prefix; the end tag with the same field number
     * closes it.
     */
    public final void extends_(int fieldNumber, f1 schema, Object message) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.do_;
        com.google.crypto.tink.shaded.protobuf.b value = (com.google.crypto.tink.shaded.protobuf.b) message;
        // Group encoding: start tag, fields, end tag.
        output.J(fieldNumber, 3);
        schema.do_(value, output.if_);
        output.J(fieldNumber, 4);
    }

    /**
     * Reports a failure to the interstitial held in do_, first passing it any bid that f.break_
     * finds for its final_ field.
     */
    public final void final_(com.pubmatic.sdk.common.b error) {
        com.pubmatic.sdk.openwrap.core.c_2 bid = com.pubmatic.sdk.openwrap.core.f.break_(((com.pubmatic.sdk.openwrap.interstitial.d) this.do_).final_);
        if (bid != null) {
            ((com.pubmatic.sdk.openwrap.interstitial.d) this.do_).for_(bid);
        }
        com.pubmatic.sdk.openwrap.interstitial.d interstitial = (com.pubmatic.sdk.openwrap.interstitial.d) this.do_;
        POBDataType$POBAdState state = interstitial.try_;
        // The flag is true in every state but SHOWING and SHOWN; for example, a LOADED ad passes
        // true to do_.
        boolean notShowing = state != POBDataType$POBAdState.SHOWING && state != POBDataType$POBAdState.SHOWN;
        ((com.pubmatic.sdk.openwrap.interstitial.d) this.do_).do_(error, notShowing);
    }

    /**
     * Field with wire type 0 (varint in the protobuf wire format), followed by the value through
     * H; static_ is the same.
     */
    public final void finally_(int fieldNumber, int value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.do_;
        output.J(fieldNumber, 0);
        output.H(value);
    }

    @Override
    public final void for_(Typeface typeface) {
        com.google.android.material.internal.b textHelper = (com.google.android.material.internal.b) this.do_;
        // this_(false) is only called when super_ returns true for the new typeface.
        if (textHelper.super_(typeface)) {
            textHelper.this_(false);
        }
    }

    @Override
    public final Object get() {
        // Provider method: reads the package name from the injected Context provider. It throws
        // rather than returning null, since the provided value is not declared nullable.
        String packageName = ((Context) ((javax.inject.a_2) do_).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    /**
     * Booleans go out as a single byte, 1 for true and 0 for false, after a wire type 0 tag.
     */
    public final void import_(int fieldNumber, boolean value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.do_;
        output.J(fieldNumber, 0);
        output.A((byte) (value ? 1 : 0));
    }

    /**
     * Wire type 0 tag, then the int through K.
     */
    public final void interface_(int fieldNumber, int value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.do_;
        output.J(fieldNumber, 0);
        output.K(value);
    }

    /**
     * Wire type 2 (length-delimited), then the bytes through C.
     */
    public final void native__2(int fieldNumber, ByteString string) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.do_;
        output.J(fieldNumber, 2);
        output.C(string);
    }

    /**
     * Stores the domain block and its sync group and script type, then records whether Google
     * vendors are enabled in the preferences held in do_. When enabled, it saves the GoogleData
     * string and may fetch the vendor list. For an IAB template with them disabled, it clears the
     * related stored values. do_ must be an a.a.a.a.a.g.d here.
     */
    public final void new_(SharedPreferences preferences, JSONObject object, Context context,
            com.google.mlkit.common.internal.model.a_2 helper, boolean isIabTemplate, boolean shouldFetch) throws JSONException {
        if (object.has("domain")) {
            JSONObject domain = object.getJSONObject("domain");
            preferences.edit().putString("OTT_DOMAIN_DATA", domain.toString()).apply();
            catch_("domain info : ", object.getJSONObject("domain").toString());
            // A JSON null SyncGroupId is skipped instead of being stored as the string "null".
            if (domain.has("SyncGroupId") && !domain.isNull("SyncGroupId")) {
                catch_("Sync groupID : ", domain.get("SyncGroupId").toString());
                preferences.edit().putString("OT_SYNC_GROUP_ID", domain.get("SyncGroupId").toString()).apply();
            }
            if (domain.has("ScriptType")) {
                String scriptType = domain.getString("ScriptType");
                preferences.edit().putString("OT_SCRIPT_TYPE", scriptType).apply();
                catch_("SCRIPT_TYPE ", scriptType);
            }
            a.a.a.a.a.c.k_2 vendorHelper = new a.a.a.a.a.c.k_2(context);
            JSONObject pcConfig = helper.interface_();
            boolean has = pcConfig.has("preferenceCenterData");
            int activeListMultiProfile = 0;
            JSONObject pcData;
            JSONObject googleVendors;
            boolean googleVendorsEnabled;
            // Enabled only when preferenceCenterData.googleVendors.general exists and its "show"
            // is true. A general object without "show" makes getBoolean throw out of the method.
            if (has && (pcData = pcConfig.getJSONObject("preferenceCenterData")).has("googleVendors")
                    && (googleVendors = pcData.getJSONObject("googleVendors")).has("general")) {
                googleVendorsEnabled = googleVendors.getJSONObject("general").getBoolean("show");
            } else {
                googleVendorsEnabled = false;
            }
            OTLogger.do_(3, "AppDataParser", "Is google vendors enabled ? = " + googleVendorsEnabled);
            ((a.a.a.a.a.g.d) this.do_).do_().edit().putBoolean("OT_GOOGLE_VENDORS_ENABLED_STATE", googleVendorsEnabled).apply();
            String vendorListUrl = null;
            a.a.a.a.a.g.e_2 activeListProfilePrefs = null;
            if (googleVendorsEnabled) {
                if (domain.has("GoogleData")) {
                    String googleData = domain.getString("GoogleData");
                    if (!a.a.a.a.a.a_2.catch_(googleData)) {
                        // An unparsable GoogleData string throws JSONException here, before
                        // OT_GOOGLE_VENDOR_DATA is written, so the old stored value stays.
                        JSONObject googleDataJson = new JSONObject(googleData);
                        if (googleDataJson.has("googleVendorListUrl")) {
                            vendorListUrl = googleDataJson.getString("googleVendorListUrl");
                        }
                    }
                    // The raw string is stored even when it has no vendor list URL.
                    a.a.a.a.a.c.a_2.public_(preferences, "OT_GOOGLE_VENDOR_DATA", googleData);
                }
                // The fetch needs all three: the caller allows it, catch_ returns false for the
                // URL, and the template is IAB. A null URL means no GoogleData or no
                // googleVendorListUrl key was found.
                if (shouldFetch && !a.a.a.a.a.a_2.catch_(vendorListUrl) && isIabTemplate) {
                    OTLogger.do_(3, "AppDataParser",
                            "IAB template and google vendors enabled, fetching global google vendors from url : " + vendorListUrl);
                    OTLogger.do_(3, "GoogleVendorHelper", "Google Vendor list Api called ");
                    // The request runs asynchronously through enqueue; this method returns before
                    // any response, and the j_2 callback built on vendorHelper handles the result.
                    new Retrofit.Builder().baseUrl("https://geolocation.1trust.app/")
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .client(new OkHttpClient.Builder().build()).build().create(a.a.a.a.a.f.a_2.class).a(vendorListUrl)
                            .enqueue(new a.a.a.a.a.c.j_2(vendorHelper, 0));
                }
            } else if (isIabTemplate) {
                // Google vendors are off: clear the stored additional consent and vendor data.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABTCF_AddtlConsent", "")
                        .apply();
                SharedPreferences defaultUserPrefs = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                        0);
                SharedPreferences defaultUserPrefsCheck = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                        0);
                Boolean defaultValue = Boolean.FALSE;
                SharedPreferences profilePrefs;
                int multiProfile;
                // Each of the three cleared keys checks OT_ENABLE_MULTI_PROFILE again. When it is
                // set, the key is cleared in the active profile's store (e_2 built from
                // OT_ACTIVE_PROFILE_ID); otherwise in the default user store.
                if (a.a.a.a.a.c.a_2.finally_(defaultValue, defaultUserPrefsCheck, "OT_ENABLE_MULTI_PROFILE")) {
                    String profileId = defaultUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                    profilePrefs = new a.a.a.a.a.g.e_2(context, defaultUserPrefs, profileId);
                    multiProfile = 1;
                } else {
                    multiProfile = 0;
                    profilePrefs = null;
                }
                a.a.a.a.a.c.a_2.public_(multiProfile != 0 ? profilePrefs : defaultUserPrefs, "OT_GOOGLE_VENDOR_DATA", "");
                SharedPreferences gvlUserPrefs = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                        0);
                SharedPreferences gvlProfilePrefs;
                int gvlMultiProfile;
                if (a.a.a.a.a.c.a_2.finally_(defaultValue,
                        context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                        "OT_ENABLE_MULTI_PROFILE")) {
                    String profileId = gvlUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                    gvlProfilePrefs = new a.a.a.a.a.g.e_2(context, gvlUserPrefs, profileId);
                    gvlMultiProfile = 1;
                } else {
                    gvlMultiProfile = 0;
                    gvlProfilePrefs = null;
                }
                a.a.a.a.a.c.a_2.public_(gvlMultiProfile != 0 ? gvlProfilePrefs : gvlUserPrefs, "OT_GOOGLE_GVL_COMPLETE_OBJECT",
                        "");
                SharedPreferences activeListUserPrefs = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                        0);
                if (a.a.a.a.a.c.a_2.finally_(defaultValue,
                        context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                        "OT_ENABLE_MULTI_PROFILE")) {
                    String profileId = activeListUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                    activeListProfilePrefs = new a.a.a.a.a.g.e_2(context, activeListUserPrefs, profileId);
                    activeListMultiProfile = 1;
                }
                // After this, the stored vendor data, full list object and active list are all
                // empty strings; without the IAB template none of them are touched.
                a.a.a.a.a.c.a_2.public_(activeListMultiProfile != 0 ? activeListProfilePrefs : activeListUserPrefs, "OT_GOOGLE_ACTIVE_VENDOR_LIST", "");
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        // Stores the loaded rewarded ad in the adapter's if_ collection keyed by the request's
        // placement id, so it can be found later by that id.
        android.support.v4.media.g_2 loadRequest = (android.support.v4.media.g_2) this.do_;
        ((ScarAdapter) loadRequest.private_).if_
                .put(((ScarAdMetadata) loadRequest.package__2).getPlacementId(),
                (ScarRewardedAd) ((android.support.v4.media.g_2) this.do_).final_);
    }

    @Override
    public final void onTimeout() {
        // On timeout, each of the player's package__2 and private_ fields gets do_ called once and
        // is then set to null, so a second timeout skips them. It then hands a c_2(player, 5) to
        // the player's if_.
        com.pubmatic.sdk.video.player.e_2 player = (com.pubmatic.sdk.video.player.e_2) this.do_;
        com.pubmatic.sdk.common.browser.b firstTimer = player.package__2;
        if (firstTimer != null) {
            firstTimer.do_();
            player.package__2 = null;
        }
        com.pubmatic.sdk.common.browser.b secondTimer = player.private_;
        if (secondTimer != null) {
            secondTimer.do_();
            player.private_ = null;
        }
        player.if_(new com.pubmatic.sdk.video.player.c_2(player, 5));
    }

    /**
     * Forwards to L on the protobuf writer; protected_ makes the same call.
     */
    public final void package__2(int fieldNumber, long value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) do_).L(fieldNumber, value);
    }

    /**
     * The size must come before the bytes because a reader uses it to know where the nested
     * message ends; value.do_(schema) computes it from the same schema used to write.
     */
    public final void private_(int fieldNumber, f1 schema, Object message) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.do_;
        com.google.crypto.tink.shaded.protobuf.b value = (com.google.crypto.tink.shaded.protobuf.b) message;
        // Length-delimited encoding: tag, size, then the message bytes.
        output.J(fieldNumber, 2);
        output.K(value.do_(schema));
        schema.do_(value, output.if_);
    }

    public final void protected_(int fieldNumber, long value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) do_).L(fieldNumber, value);
    }

    @Override
    public final void public_() {
        // Only renderer.do_() has an effect; the static value read just before it is not used.
        com.pubmatic.sdk.webrendering.ui.i_2 renderer = (com.pubmatic.sdk.webrendering.ui.i_2) this.do_;
        int staticValue = com.pubmatic.sdk.webrendering.ui.i_2.strictfp_;
        renderer.do_();
    }

    /**
     * Writes the raw 64-bit pattern through F; 1.0 is passed as 0x3FF0000000000000.
     */
    public final void return_(int fieldNumber, double value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.do_;
        output.F(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void static_(int fieldNumber, int value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.do_;
        output.J(fieldNumber, 0);
        output.H(value);
    }

    public final void strictfp_(int fieldNumber, int value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.do_;
        // Worked values: 0 becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3, so small
        // negatives stay small varints.
        output.J(fieldNumber, 0);
        // ZigZag-encode before writing as a varint.
        output.K(value >> 31 ^ value << 1);
    }

    /**
     * Resolves a type variable through the ImmutableMap in do_. A mapped variable has its mapped
     * type resolved against table. An unmapped one has its bounds resolved instead.
     */
    public Type super_(TypeVariable variable, com.google.common.reflect.f table) {
        Type type = (Type) ((ImmutableMap) do_).get(new com.google.common.reflect.g_2(variable));
        if (type == null) {
            Type[] bounds = variable.getBounds();
            // A variable with no bounds has nothing to resolve and is returned unchanged.
            if (bounds.length == 0) {
                return variable;
            }
            Type[] types = new com.google.common.reflect.j_2(table).for_(bounds);
            // When s.do_ is set and resolution left the bounds equal, the original variable is
            // returned instead of a new one from w.case_.
            if (s.do_ && Arrays.equals(bounds, types)) {
                return variable;
            }
            return w.case_(variable.getGenericDeclaration(), variable.getName(), types);
        }
        // The mapped type may itself contain variables, so it is resolved again through a j_2 on
        // the same table.
        return new com.google.common.reflect.j_2(table).if_(type);
    }

    public final void switch_(int fieldNumber, int value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) do_).D(fieldNumber, value);
    }

    /**
     * Continuation that ignores the finished task and gives null as the next task's result.
     */
    @Override
    public final Object then(Task task) {
        return null;
    }

    @Override
    public final Object this_() {
        // Gson factory for an empty EnumSet. The type in do_ must be parameterized with a concrete
        // enum class, so EnumSet<Color> yields EnumSet.noneOf(Color.class). A raw EnumSet, or an
        // argument that is a wildcard or type variable, throws JsonIOException.
        Type collectionType = (Type) this.do_;
        if (!(collectionType instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + ((Type) this.do_).toString());
        }
        Type elementType = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + ((Type) this.do_).toString());
        }
        return EnumSet.noneOf((Class) elementType);
    }

    public final void throws_(int fieldNumber, long value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) do_).F(fieldNumber, value);
    }

    /**
     * Worked values: -1 gives 1 and 3 gives 6, the same mapping as the 32-bit case but using all
     * 64 bits.
     */
    public final void volatile_(int fieldNumber, long value) {
        // ZigZag-encode before writing as a varint.
        ((com.google.crypto.tink.shaded.protobuf.n_2) do_).L(fieldNumber, value >> 63 ^ value << 1);
    }

    /**
     * Builds {"v":1,"aps":{...}}. The aps object holds the current time in milliseconds, a random
     * UUID, and an "m" array with one name-value pair from the metric. Device ("di") and SDK ("s")
     * blocks are added only when the metric's do_.if_() returns true.
     */
    public final JSONObject while_() throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("v", 1);
        JSONObject aps = new JSONObject();
        aps.put("t", System.currentTimeMillis());
        aps.put("id", UUID.randomUUID().toString());
        if (((com.amazon.aps.shared.metrics.model.d) this.do_).do_.if_()) {
            com.amazon.aps.shared.metrics.model.c_2 deviceInfo = com.amazon.aps.shared.a_2.do_;
            JSONObject deviceJson = new JSONObject();
            deviceJson.put("os", "android");
            deviceJson.put("dp", "app");
            deviceJson.put("ov", String.valueOf(Build.VERSION.SDK_INT));
            deviceJson.put("dm", Build.MANUFACTURER);
            deviceJson.put("md", Build.MODEL);
            // Each optional field is skipped when null, so missing values are absent keys rather
            // than JSON nulls.
            String pcv = deviceInfo.try_;
            if (pcv != null) {
                deviceJson.put("pcv", pcv);
            }
            String pc = deviceInfo.do_;
            if (pc != null) {
                deviceJson.put("pc", pc);
            }
            String ds = deviceInfo.if_;
            if (ds != null) {
                deviceJson.put("ds", ds);
            }
            String dt = deviceInfo.for_;
            if (dt != null) {
                deviceJson.put("dt", dt);
            }
            String ct = deviceInfo.new_;
            if (ct != null) {
                deviceJson.put("ct", ct);
            }
            aps.put("di", deviceJson);
            com.amazon.aps.shared.metrics.model.m_2 sdkInfo = com.amazon.aps.shared.a_2.if_;
            JSONObject sdkJson = new JSONObject();
            String cv = sdkInfo.do_;
            if (cv != null) {
                sdkJson.put("cv", cv);
            }
            aps.put("s", sdkJson);
        }
        JSONArray array = new JSONArray();
        com.amazon.aps.shared.metrics.model.d metric = (com.amazon.aps.shared.metrics.model.d) this.do_;
        JSONObject metricJson = new JSONObject();
        com.amazon.aps.shared.metrics.model.e_2 metricValue = metric.do_;
        // The entry key and value come from the metric's e_2 through do_() and for_(); the array
        // always holds exactly one entry.
        metricJson.put(metricValue.do_(), metricValue.for_());
        array.put(metricJson);
        // aps.put returns aps itself, so "m" is added before aps is placed under "aps".
        payload.put("aps", aps.put("m", array));
        return payload;
    }

    /**
     * Same as the Object constructor, but typed so callers building metric payloads cannot pass
     * another delegate.
     */
    public b(com.amazon.aps.shared.metrics.model.d delegate) {
        this.do_ = delegate;
    }

    /**
     * Chooses the delegate by kind: 11 gives ImmutableMap.break_(), 13 an empty Bundle, 16 an
     * a.a.a.a.a.i.d built with 100, and any other value, such as 12, an empty HashMap.
     */
    public b(int kind) {
        if (kind != 11) {
            if (kind != 13) {
                if (kind != 16) {
                    do_ = new HashMap<>();
                    return;
                }
                do_ = new a.a.a.a.a.i.d(100);
                return;
            }
            do_ = new Bundle();
            return;
        }
        do_ = ImmutableMap.break_();
    }

    /**
     * Leaves do_ null, so every instance method fails until do_ is assigned directly.
     */
    public b() {}
}
