/*
 * Builds one OpenRTB 2.5 bid request, sends it as an HTTP POST and exposes the outcome as a
 * bidder. The constructor links two SdkStore objects: an inner one with the context, endpoint,
 * request and device, app and location data, and an outer chain that joins it to the network
 * handler, a consent record and a wrapper, which each point back to the chain. requestBid reads
 * the inner store to build the JSON body and passes the request to the network handler. cancel
 * rebuilds the same hash-based tag to drop that request.
 */
package com.pubmatic.sdk.openwrap.core;

import app.banner.ui.TaggedWrapper;
import app.banner.request.builder.SdkStore;
import app.consent.model.ConsentRecord;
import app.callbacks.MultiTypeHandler;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.pubmatic.sdk.common.SdkComponents;
import com.pubmatic.sdk.common.SdkSettings;
import com.pubmatic.sdk.common.base.BaseBidder;
import com.pubmatic.sdk.common.base.BidderResult;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.AdBundle;
import com.pubmatic.sdk.common.models.AppInfo;
import com.pubmatic.sdk.common.network.NetworkHandler;
import com.pubmatic.sdk.common.network.NetworkRequest;
import com.pubmatic.sdk.common.network.POBHttpRequest$HTTP_METHOD;
import com.pubmatic.sdk.common.network.TagRequestFilter;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestTask extends BaseBidder {

    /**
     * Outer chain: request holds the inner data store, handler holds the NetworkHandler and
     * listener holds a MultiTypeHandler bound to this task. requestBid and cancel cast these
     * fields, so their types must stay as the constructor sets them.
     */
    @NonNull
    public final SdkStore requestChain;

    /**
     * Null until requestBid first runs; while it is null, both getters return empty results.
     */
    @Nullable
    public BidderResult result;

    public AdRequestTask(@NonNull Context context, @NonNull POBRequest request) {
        SdkComponents.getInstance();
        SdkStore requestData = new SdkStore();
        requestData.context = context.getApplicationContext();
        requestData.endpoint = "https://ow.pubmatic.com/openrtb/2.5";
        requestData.request = request;
        // Whether the host app is debuggable is stored in the inner store's handler field.
        boolean isDebugBuild = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        requestData.handler = isDebugBuild;
        requestData.deviceInfo = SdkComponents.getDeviceInfo(context.getApplicationContext());
        requestData.state = SdkComponents.getAppInfo(context.getApplicationContext());
        requestData.listener = SdkComponents.getLocationInfo(context.getApplicationContext());
        TaggedWrapper wrapper = new TaggedWrapper(17, 0);
        ConsentRecord consentRecord = new ConsentRecord();
        NetworkHandler networkClient = SdkComponents.getNetworkHandler(context.getApplicationContext());
        SdkStore chain = new SdkStore();
        chain.request = requestData;
        chain.handler = networkClient;
        chain.context = consentRecord;
        // The consent record and the wrapper each keep a reference back to the chain, so the links
        // run both ways.
        consentRecord.value = chain;
        chain.endpoint = wrapper;
        wrapper.delegate = chain;
        requestChain = chain;

        // The listener is attached last, after the chain is fully assembled and stored in the
        // field.
        requestChain.listener = new MultiTypeHandler(this);
    }

    @Override
    @Nullable
    public final AdBundle getAuctionResult() {
        // Reads the field once into a local, so the null check and the access use the same object.
        BidderResult result = this.result;
        return (result != null) ? result.adBundle : null;
    }

    @Override
    @NonNull
    public final HashMap<String, BidderResult> getResults() {
        HashMap<String, BidderResult> resultMap = new HashMap<>();
        BidderResult result = this.result;
        if (result != null) {
            // Before returning, the chain's state field is attached as the network result;
            // BiddingManager logs it when it is non-null.
            result.networkResult = (com.google.android.datatransport.runtime.firebase.transport.c_2) requestChain.state;
            // Keyed by this bidder's identifier, which is the key BiddingManager uses to look up
            // the entry.
            resultMap.put(identifier, result);
        }
        return resultMap;
    }

    @Override
    public final void requestBid() {
        // Each call replaces any earlier result with a new empty one.
        result = new BidderResult();
        SdkStore data = requestChain;
        SdkStore requestData = (SdkStore) data.request;
        POBRequest adRequest = (POBRequest) requestData.request;
        // A custom URL on the request takes precedence over the default endpoint stored by the
        // constructor.
        String baseUrl = adRequest.customUrl;
        if (baseUrl == null) {
            baseUrl = (String) requestData.endpoint;
        }
        // In debug mode debug=1 is appended as a query parameter, and any existing parameters are
        // kept.
        if (adRequest.debug) {
            Uri uri = Uri.parse(baseUrl);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("debug", "1");
            baseUrl = builder.build().toString();
        }
        AppInfo appInfo = (AppInfo) requestData.state;
        if (appInfo != null) {
            // App info is refreshed before any part of the body is built.
            appInfo.refresh();
        }
        JSONObject body = new JSONObject();
        try {
            // A fresh random UUID gives each request its own id, and USD is the only currency
            // listed.
            body.put("id", UUID.randomUUID().toString());
            body.put("at", 1);
            JSONArray cur = new JSONArray();
            String defaultCurrency = "USD";
            cur.put(defaultCurrency);
            body.put("cur", cur);
            JSONArray impressionArray = requestData.buildImpressions();
            body.put("imp", impressionArray);
            JSONObject app = requestData.buildApp(((POBRequest) requestData.request).appDetails);
            body.put("app", app);
            JSONObject device = requestData.buildDevice();
            body.put("device", device);
            SdkComponents.getInstance();
            // Source, user and regs are added only when present: source when the settings hold
            // source info, and user and regs only when they are non-empty.
            if (SdkSettings.getSourceInfo() != null) {
                JSONObject sourceExt = SdkStore.buildSource();
                body.put("source", sourceExt);
            }
            JSONObject user = requestData.buildUser();
            if (user.length() > 0) {
                body.put("user", user);
            }
            // testMode is a Boolean, so null counts as off and only true adds test=1.
            if (((POBRequest) requestData.request).testMode != null && ((POBRequest) requestData.request).testMode) {
                body.put("test", 1);
            }
            JSONObject regs = requestData.buildRegs();
            if (regs != null && regs.length() > 0) {
                body.put("regs", regs);
            }
            JSONObject ext = requestData.buildExt();
            body.put("ext", ext);
        } catch (JSONException e) {
            // On a JSON error the fields added so far are kept, and the partial body is still sent
            // below.
            POBLog.error("POBRequestBuilder", "Exception occurred in getBody() : " + e.getMessage());
        }
        String jsonBody = body.toString();
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        String openRTBVersion = "2.5";
        headerMap.put("x-openrtb-version", openRTBVersion);
        int timeout = ((POBRequest) requestData.request).networkTimeout;
        NetworkRequest networkRequest = new NetworkRequest();
        networkRequest.method = POBHttpRequest$HTTP_METHOD.POST;
        networkRequest.body = jsonBody;
        networkRequest.url = baseUrl;
        // The timeout is scaled by 1000, so 5 becomes 5000.
        networkRequest.timeout = timeout * 1000;
        // The tag is the inner store's hash code; cancel builds the same string to find this
        // request in the queue.
        networkRequest.requestTag = String.valueOf(requestData.hashCode());
        networkRequest.headers = headerMap;
        POBLog.debug("POBCommunicator", "Sending an Ad request - : %s", networkRequest.toString());
        NetworkHandler networkHandler = (NetworkHandler) data.handler;
        // The chain object is passed for both callback parameters.
        networkHandler.sendRequest(networkRequest, requestChain, requestChain);
    }

    @Override
    public final void cancel() {
        // The listener is detached first, then requests tagged with the inner store's hash are
        // cancelled.
        bidderListener = null;
        SdkStore chain = this.requestChain;
        NetworkHandler networkHandler = (NetworkHandler) chain.handler;
        String requestTag = String.valueOf(((SdkStore) chain.request).hashCode());
        RequestQueue requestQueue = networkHandler.requestQueue;
        // Cancellation is skipped when the handler has no request queue.
        if (requestQueue != null) {
            requestQueue.cancelAll(new TagRequestFilter(requestTag));
        }
    }
}
