/*
 * Wraps one untyped object in do_ and offers many unrelated operations on it, each casting do_ to
 * the one type it needs. These types include an ArrayList for collecting values, a JSON stringer
 * for writing objects and arrays, a tink k_2 tried against security providers, a ByteBuffer, a
 * reflective Type for empty EnumSets, an n_2 listener, a metrics model, and ad or billing objects
 * for their callbacks. The constructor used decides what do_ holds, so only methods expecting that
 * type work, and any other cast throws ClassCastException. Only do_(listener) replaces do_ after
 * construction.
 */
package com.google.firebase.platforminfo;

import android.os.Build;
import android.os.Bundle;

import com.android.billingclient.api.p0;
import com.android.billingclient.api.v;
import com.android.billingclient.api.w;
import com.bumptech.glide.load.data.g_2;
import com.google.crypto.tink.subtle.i_2;
import com.google.firebase.crashlytics.internal.common.m_2;
import com.google.firebase.crashlytics.internal.common.n_2;
import com.google.firebase.crashlytics.internal.common.o;
import com.google.gson.JsonIOException;
import com.google.gson.internal.j_2;
import com.google.i18n.phonenumbers.Phonemetadata$PhoneNumberDesc;
import com.pubmatic.sdk.common.POBDataType$POBAdState;
import com.pubmatic.sdk.common.network.r_2;
import com.pubmatic.sdk.common.utility.k_2;
import com.pubmatic.sdk.openwrap.core.f;
import com.pubmatic.sdk.video.player.p_2;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v2100.ScarAdapter;
import com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import kotlinx.coroutines.q_2;

import org.everit.json.schema.k0;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class c implements v, g_2, i_2, com.google.firebase.crashlytics.internal.analytics.b,
        com.google.firebase.crashlytics.internal.breadcrumbs.a_2, j_2, k_2, p_2, com.pubmatic.sdk.webrendering.ui.b,
        IScarLoadListener {
    /**
     * Volatile, so a write to this shared slot is seen by readers on other threads.
     */
    public static volatile c final_;

    /**
     * Its runtime type is fixed by the constructor and must match the cast in whichever method is
     * called.
     */
    public Object do_;

    public c(Object thisRef) {
        this.do_ = thisRef;
    }

    /**
     * Produces {"name": name, "parameters": {...}} with one parameter per bundle key; for example,
     * name "e" and a bundle holding a=1 give name "e" and parameters {"a":1}.
     */
    public static String import_(Bundle bundle, String name) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        json.put("name", name);
        json.put("parameters", parameters);
        return json.toString();
    }

    /**
     * Writes the key and its value only for a non-null value, so null entries leave no key behind
     * in the output.
     */
    public final void break_(Object obj, String str) throws JSONException {
        if (obj != null) {
            class_(str);
            static_(obj);
        }
    }

    /**
     * Appends the elements of an array, Collection, Iterable or Iterator to the backing list, and
     * ignores null. Collection is tested before Iterable so that addAll is used for it. Any other
     * kind of value throws UnsupportedOperationException.
     */
    public final void case_(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            Object[] objArr = (Object[]) obj;
            if (objArr.length > 0) {
                // Growing once to size plus the array length keeps addAll from resizing the list
                // several times; an empty array adds nothing.
                Object obj2 = this.do_;
                ((ArrayList) obj2).ensureCapacity(((ArrayList) obj2).size() + objArr.length);
                Collections.addAll((ArrayList) this.do_, objArr);
                return;
            }
            return;
        }
        if (obj instanceof Collection) {
            ((ArrayList) this.do_).addAll((Collection) obj);
            return;
        }
        if (obj instanceof Iterable) {
            Iterator it = ((Iterable) obj).iterator();
            while (it.hasNext()) {
                ((ArrayList) this.do_).add(it.next());
            }
            return;
        }
        if (obj instanceof Iterator) {
            Iterator it2 = (Iterator) obj;
            while (it2.hasNext()) {
                ((ArrayList) this.do_).add(it2.next());
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Don't know how to spread ");
        sb.append(obj.getClass());
        throw new UnsupportedOperationException(sb.toString());
    }

    /**
     * Tries GmsCore_OpenSSL, AndroidOpenSSL and Conscrypt in that order, skipping any not
     * installed, and returns the first result that do_'s for_ produces without throwing. If every
     * attempt fails, or no provider is installed, it throws GeneralSecurityException, with the
     * first failure as the cause.
     */
    @Override
    public final Object catch_(String transformation) throws GeneralSecurityException {
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        com.google.crypto.tink.subtle.j_2 policy = com.google.crypto.tink.subtle.j_2.if_;
        ArrayList<Provider> providers = new ArrayList<>();
        for (String name : providerNames) {
            Provider provider = Security.getProvider(name);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception failure = null;
        Iterator<Provider> iterator = providers.iterator();
        while (iterator.hasNext()) {
            Provider candidate = iterator.next();
            try {
                return ((com.google.crypto.tink.subtle.k_2) this.do_).for_(transformation, candidate);
            } catch (Exception e) {
                // Only the first failure is kept as the cause; later failures are dropped.
                if (failure == null) {
                    failure = e;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", failure);
    }

    public final void class_(String key) throws JSONException {
        ((org.everit.json.schema.internal.g_2) this.do_).for_(key);
    }

    /**
     * An empty pattern never matches. lookingAt rejects inputs whose start already fails, and
     * matches then requires the whole input to fit, so "123x" against a pattern for digits returns
     * false.
     */
    public final boolean const_(CharSequence input, Phonemetadata$PhoneNumberDesc numberDesc) {
        String str = numberDesc.final_;
        if (str.length() == 0) {
            return false;
        }
        Matcher matcher = ((com.bumptech.glide.c) this.do_).else_(str).matcher(input);
        if (matcher.lookingAt()) {
            return matcher.matches();
        }
        return false;
    }

    /**
     * Later events in new_ go to this listener; storing null makes new_ drop them.
     */
    @Override
    public final void do_(n_2 listener) {
        this.do_ = listener;
    }

    /**
     * Starts an array only when the stringer's state char is 'i', 'o' or 'a'; any other state
     * throws "Misplaced array.".
     */
    public final void else_() throws JSONException {
        org.everit.json.schema.internal.g_2 stringer = (org.everit.json.schema.internal.g_2) this.do_;
        char state = stringer.if_;
        if (state != 'i' && state != 'o' && state != 'a') {
            throw new JSONException("Misplaced array.");
        }
        stringer.new_(null);
        stringer.do_("[");
        stringer.do_ = false;
    }

    /**
     * State 'i' is moved to 'o' first, so a fresh stringer may open an object; after that only 'o'
     * or 'a' is allowed. Here "{" is written before new_ receives a fresh JSONObject, the reverse
     * of the order in else_.
     */
    public final void final_() throws JSONException {
        org.everit.json.schema.internal.g_2 stringer = (org.everit.json.schema.internal.g_2) this.do_;
        char state = stringer.if_;
        if (state == 'i') {
            stringer.if_ = 'o';
        }
        char state2 = stringer.if_;
        if (state2 != 'o' && state2 != 'a') {
            throw new JSONException("Misplaced object.");
        }
        stringer.do_("{");
        stringer.new_(new JSONObject());
        stringer.do_ = false;
    }

    /**
     * Rewinds the shared buffer so each caller reads from the start. Calling position through
     * Buffer binds to Buffer.position(int), which every runtime has, not to the covariant
     * ByteBuffer override of later JDKs.
     */
    @Override
    public final Object for_() {
        ((Buffer) (ByteBuffer) this.do_).position(0);
        return (ByteBuffer) this.do_;
    }

    /**
     * Builds an empty EnumSet from the first type argument, so EnumSet<Color> gives an empty set
     * of Color. A raw EnumSet, or an argument that is not a Class such as a wildcard, throws
     * JsonIOException.
     */
    @Override
    public final Object goto_() {
        if (!((Type) this.do_ instanceof ParameterizedType)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid EnumSet type: ");
            sb.append(((Type) this.do_).toString());
            throw new JsonIOException(sb.toString());
        }
        Type elementType = ((ParameterizedType) ((Type) this.do_)).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Invalid EnumSet type: ");
            sb2.append(((Type) this.do_).toString());
            throw new JsonIOException(sb2.toString());
        }
        EnumSet enumSet = EnumSet.noneOf((Class) elementType);
        return enumSet;
    }

    @Override
    public final void if_() {
    }

    public final int native_() {
        return ((ArrayList) this.do_).size();
    }

    /**
     * Serializes the event with a "$A$:" prefix and submits it as an m_2 task, together with the
     * milliseconds elapsed since the controller's new_ value. A null listener skips all work.
     */
    @Override
    public final void new_(Bundle paramBundle, String paramString) {
        n_2 listener = (n_2) this.do_;
        if (listener != null) {
            try {
                String jsonString = "$A$:" + import_(paramBundle, paramString);
                o controller = listener.do_;
                long elapsed = System.currentTimeMillis() - controller.new_;
                controller.super_.do_.do_(new m_2(controller, elapsed, jsonString, 0));
            } catch (JSONException e) {
                // Events that cannot be serialized are dropped.
            }
        }
    }

    /**
     * Stores the holder's final_ ad in the adapter's if_ map, keyed by the placement id from the
     * holder's metadata.
     */
    @Override
    public final void onAdLoaded() {
        p0 holder = (p0) this.do_;
        ((ScarAdapter) holder.volatile_).if_.put(((ScarAdMetadata) holder.strictfp_).getPlacementId(), (ScarRewardedAd) ((p0) this.do_).final_);
    }

    /**
     * The getClass calls only throw NullPointerException early if do_ is null. Both handlers are
     * stopped with else_ and cleared so they are not reused, and then player.if_ is called with a
     * new c carrying the number 5.
     */
    @Override
    public final void onTimeout() {
        ((com.pubmatic.sdk.video.player.e_2) this.do_).getClass();
        com.pubmatic.sdk.video.player.e_2 player = (com.pubmatic.sdk.video.player.e_2) this.do_;
        player.getClass();
        r_2 handler = player.strictfp_;
        if (handler != null) {
            handler.else_();
            player.strictfp_ = null;
        }
        r_2 otherHandler = player.volatile_;
        if (otherHandler != null) {
            otherHandler.else_();
            player.volatile_ = null;
        }
        player.if_(new com.pubmatic.sdk.video.player.c(player, 5));
    }

    /**
     * Follows List.toArray: a big enough array is filled and returned, otherwise a new array of
     * the same runtime type is made.
     */
    public final Object[] public_(Object[] array) {
        return ((ArrayList) this.do_).toArray(array);
    }

    /**
     * Builds {"v":1,"aps":{...}}. Under aps go the time "t", a random "id", and an "m" array
     * holding exactly one entry built from the metric's do_() and for_(). The "di" device and "s"
     * SDK objects are added only when the metric's if_() is true.
     */
    public final JSONObject return_() throws JSONException {
        JSONObject rootJson = new JSONObject();
        rootJson.put("v", 1);
        JSONObject apsJson = new JSONObject();
        apsJson.put("t", System.currentTimeMillis());
        apsJson.put("id", UUID.randomUUID().toString());
        // Device and SDK fields that are null are left out instead of being written as null.
        if (((com.amazon.aps.shared.metrics.model.d) this.do_).do_.if_()) {
            com.amazon.aps.shared.metrics.model.c deviceInfo = com.amazon.aps.shared.a_2.do_;
            deviceInfo.getClass();
            JSONObject diJson = new JSONObject();
            diJson.put("os", "android");
            diJson.put("dp", "app");
            diJson.put("ov", String.valueOf(Build.VERSION.SDK_INT));
            diJson.put("dm", Build.MANUFACTURER);
            diJson.put("md", Build.MODEL);
            String value = deviceInfo.try_;
            if (value != null) {
                diJson.put("pcv", value);
            }
            String value2 = deviceInfo.do_;
            if (value2 != null) {
                diJson.put("pc", value2);
            }
            String value3 = deviceInfo.if_;
            if (value3 != null) {
                diJson.put("ds", value3);
            }
            String value4 = deviceInfo.for_;
            if (value4 != null) {
                diJson.put("dt", value4);
            }
            String value5 = deviceInfo.new_;
            if (value5 != null) {
                diJson.put("ct", value5);
            }
            apsJson.put("di", diJson);
            com.amazon.aps.shared.metrics.model.m_2 sdkInfo = com.amazon.aps.shared.a_2.if_;
            sdkInfo.getClass();
            JSONObject siJson = new JSONObject();
            String value6 = sdkInfo.do_;
            if (value6 != null) {
                siJson.put("cv", value6);
            }
            apsJson.put("s", siJson);
        }
        JSONArray metricsJsonArray = new JSONArray();
        com.amazon.aps.shared.metrics.model.d metrics = (com.amazon.aps.shared.metrics.model.d) this.do_;
        metrics.getClass();
        JSONObject metricJson = new JSONObject();
        com.amazon.aps.shared.metrics.model.e_2 metric = metrics.do_;
        metricJson.put(metric.do_(), metric.for_());
        metricsJsonArray.put(metricJson);
        apsJson.put("m", metricsJsonArray);
        // put returns rootJson itself, so the whole root object is returned.
        return rootJson.put("aps", apsJson);
    }

    public final void static_(Object obj) throws JSONException {
        ((org.everit.json.schema.internal.g_2) this.do_).try_(obj);
    }

    /**
     * Calls for_ with the result of f.break_ only when that result is non-null, then passes the
     * listener on with a flag that is true unless the ad state is SHOWING or SHOWN.
     */
    public final void super_(com.pubmatic.sdk.common.b listener) {
        com.pubmatic.sdk.openwrap.core.c from = f.break_(((com.pubmatic.sdk.openwrap.interstitial.d) this.do_).final_);
        if (from != null) {
            ((com.pubmatic.sdk.openwrap.interstitial.d) this.do_).for_(from);
        }
        POBDataType$POBAdState state = ((com.pubmatic.sdk.openwrap.interstitial.d) this.do_).try_;
        boolean notShown = state != POBDataType$POBAdState.SHOWING && state != POBDataType$POBAdState.SHOWN;
        ((com.pubmatic.sdk.openwrap.interstitial.d) this.do_).do_(listener, notShown);
    }

    @Override
    public final void this_() {
        int i = com.pubmatic.sdk.webrendering.ui.i_2.transient_;
        ((com.pubmatic.sdk.webrendering.ui.i_2) this.do_).do_();
    }

    /**
     * Pairs the billing result with its list in a w and hands it to m on do_.
     */
    public final void throw_(com.android.billingclient.api.n_2 billingResult, List list) {
        w result = new w(billingResult, list);
        ((kotlinx.coroutines.r_2) (q_2) this.do_).m(result);
    }

    public final void try_(Object obj) {
        ((ArrayList) this.do_).add(obj);
    }

    /**
     * Opens an object, then for each entry writes the key's toString and lets the value write
     * itself through this c, and closes with if_('k', '}'). Each value must be a k0, and a null
     * key throws NullPointerException.
     */
    public final void while_(Map stringValueMap) throws JSONException {
        final_();
        for (Map.Entry kvEntry : (Set<Map.Entry>) stringValueMap.entrySet()) {
            class_(kvEntry.getKey().toString());
            ((k0) kvEntry.getValue()).new_(this);
        }
        ((org.everit.json.schema.internal.g_2) this.do_).if_('k', '}');
    }

    /**
     * getInstance throws if no installed provider supports RSA with ECB and PKCS#1 padding.
     */
    public c() throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.do_ = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    }

    /**
     * The list that case_, try_, native_ and public_ work on; size is only its initial capacity.
     */
    public c(int size) {
        this.do_ = new ArrayList<>(size);
    }

    /**
     * Used by return_, which reads the metric and its flag from it.
     */
    public c(com.amazon.aps.shared.metrics.model.d metrics) {
        this.do_ = metrics;
    }

    // Picks the backing container by kind; the second argument is not used.
    public c(int kind, int ignored) {
        // Kind 4 gives an ArrayDeque, 7 gives null, 15 gives a glide c built with 100, and any
        // other kind gives a HashSet.
        switch (kind) {
            case 4:
                this.do_ = new ArrayDeque<>();
                return;
            case 7:
                this.do_ = null;
                return;
            case 15:
                this.do_ = new com.bumptech.glide.c(100);
                return;
            default:
                this.do_ = new HashSet<>();
                return;
        }
    }

    /**
     * Leaves do_ null.
     */
    public c(int first, int second, int third) {
    }
}
