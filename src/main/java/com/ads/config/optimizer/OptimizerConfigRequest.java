/*
 * Fetches, validates and applies the ad config JSON, and keeps copies of it in the default
 * SharedPreferences. load fetches from a URL with an If-None-Match ETag, and loadFromCache replays
 * the last downloaded copy, falling back to a bundled asset. Both end in parseResponse, which
 * validates the JSON, fills the global holder from the root and each other holder from its own
 * key, then stores the text as the active config. The loading methods are synchronized on the
 * instance, so loads through one request run one at a time, and lastUpdateTime drives needUpdate.
 */
package com.ads.config.optimizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.ads.config.ConfigHolder;
import com.ads.config.ConfigNotModifiedException;
import com.ads.config.appopen.AppOpenConfigImpl;
import com.ads.config.banner.BannerConfigImpl;
import com.ads.config.global.GlobalConfigImpl;
import com.ads.config.inter.InterConfigImpl;
import com.ads.config.nativ.NativeConfigImpl;
import com.ads.config.rewarded.RewardedConfigImpl;
import com.ads.web.AdWebConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import timber.log.Timber;

class OptimizerConfigRequest {
    private static final String TAG = "OptimizerConfig";

    private static final String PREF_CACHED_CONFIG = "opti_cache";
    private static final String PREF_ACTIVE_CONFIG = "opti_active";
    private static final String PREF_ETAG = "opti_etag";

    private static final String ETAG_HEADER = "ETag";
    private static final String MATCH_HEADER = "If-None-Match";

    /**
     * One hour in milliseconds, 3600 * 1000 = 3,600,000: the age after which needUpdate asks for a
     * new network load.
     */
    private static final long VALID_TIME = 3600 * 1000;

    private final OptimizerConfigImpl mConfig;

    private final AssetManager mAssetManager;
    private final OptimizerConfigValidator configValidator;
    private final SharedPreferences prefs;

    /**
     * Uptime in ms of the last network load that ended in a not-modified answer or a parsed body;
     * 0 means none yet, and since it is per instance, a new request starts at 0.
     */
    private long lastUpdateTime;
    private final Gson gson;

    public OptimizerConfigRequest(Context context, OptimizerConfigImpl config) {
        mAssetManager = context.getAssets();
        configValidator = new OptimizerConfigValidator(mAssetManager);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        mConfig = config;
        // Each holder supplies its own deserializable class and adapter, so the holders must
        // already be constructed on mConfig when this runs.
        gson = new GsonBuilder()
                .registerTypeAdapter(mConfig.mGlobalConfig.getDeserializableClass(),
                        mConfig.mGlobalConfig.getDeserializer())
                .registerTypeAdapter(mConfig.mBannerConfig.getDeserializableClass(),
                        mConfig.mBannerConfig.getDeserializer())
                .registerTypeAdapter(mConfig.mNativeConfig.getDeserializableClass(),
                        mConfig.mNativeConfig.getDeserializer())
                .registerTypeAdapter(mConfig.mInterConfig.getDeserializableClass(),
                        mConfig.mInterConfig.getDeserializer())
                .registerTypeAdapter(mConfig.mRewardedConfig.getDeserializableClass(),
                        mConfig.mRewardedConfig.getDeserializer())
                .registerTypeAdapter(mConfig.mAppOpenConfig.getDeserializableClass(),
                        mConfig.mAppOpenConfig.getDeserializer())
                .create();
    }

    /**
     * Never writes the cached-config pref, so later starts read the asset again until a network
     * load succeeds.
     */
    private synchronized void loadFromAssets(String assets) throws Exception {
        InputStream source = mAssetManager.open(assets);
        String strResponse = toString(source);

        parseResponse(strResponse);
    }

    private void parseResponse(String response) throws Exception {
        // The text is parsed twice: Gson's tree feeds deserialization and org.json's object feeds
        // the validator; a root that is not an object fails this cast.
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(response);
        JSONObject mainObject = new JSONObject(response);
        // Runs before any holder is touched, so if validate throws, no holder changes and the
        // active pref keeps its old text.
        configValidator.validate(mainObject);

        ConfigHolder configHolder = mConfig.mGlobalConfig;
        // Global config is read from the root object itself, while the others each come from their
        // own key.
        configHolder.setConfig((GlobalConfigImpl) gson.fromJson(jsonObject, configHolder.getDeserializableClass()));

        // A missing section key leaves that holder with its previous config, e.g. a response
        // without inter_config keeps the inter settings from the last parse.
        Map members = jsonObject.asMap();
        if (members.containsKey("banner_config"))
            mConfig.mBannerConfig.setConfig((BannerConfigImpl) gson.fromJson(jsonObject.get("banner_config"),
                    mConfig.mBannerConfig.getDeserializableClass()));
        if (members.containsKey("native_config"))
            mConfig.mNativeConfig.setConfig((NativeConfigImpl) gson.fromJson(jsonObject.get("native_config"),
                    mConfig.mNativeConfig.getDeserializableClass()));
        if (members.containsKey("inter_config"))
            mConfig.mInterConfig.setConfig((InterConfigImpl) gson.fromJson(jsonObject.get("inter_config"),
                    mConfig.mInterConfig.getDeserializableClass()));
        if (members.containsKey("rewarded_config"))
            mConfig.mRewardedConfig.setConfig((RewardedConfigImpl) gson.fromJson(jsonObject.get("rewarded_config"),
                    mConfig.mRewardedConfig.getDeserializableClass()));
        if (members.containsKey("app_open_config"))
            mConfig.mAppOpenConfig.setConfig((AppOpenConfigImpl) gson.fromJson(jsonObject.get("app_open_config"),
                    mConfig.mAppOpenConfig.getDeserializableClass()));

        //set successful config
        prefs.edit().putString(PREF_ACTIVE_CONFIG, response).apply();
    }

    /**
     * Copies in 1 KB chunks until read returns -1, then decodes the bytes as UTF-8.
     */
    private String toString(InputStream is) throws Exception {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            result.write(buffer, 0, len);
        }
        is.close();
        return result.toString("UTF-8");
    }

    public synchronized void load(final String url) throws Exception {
        int timeout = AdWebConfig.TIMEOUT;
        // A new client is built on each call, with 7 s connect and read timeouts.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(7000, TimeUnit.MILLISECONDS)
                .readTimeout(7000, TimeUnit.MILLISECONDS)
                .build();

        Response response = null;
        try {
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .cacheControl(CacheControl.FORCE_NETWORK);

            final String svrEtag = prefs.getString(PREF_ETAG, null);
            if (svrEtag != null) builder.addHeader(MATCH_HEADER, svrEtag);

            response = client.newCall(builder.build()).execute();
            final String etag = response.header(ETAG_HEADER);

            // Not-modified means a 304, or a response carrying the same ETag as the stored one;
            // either way lastUpdateTime is refreshed so needUpdate waits another hour, and the
            // thrown exception reaches LoadErrorHandler.
            if (response.code() == 304
                    || (svrEtag != null && svrEtag.equals(etag))) {
                lastUpdateTime = SystemClock.uptimeMillis();
                throw new ConfigNotModifiedException();
            }
            final String newVersion = response.body().string();

            parseResponse(newVersion);
            // Set only after parseResponse succeeds, so a failed parse leaves lastUpdateTime
            // unchanged and the next trigger may retry.
            lastUpdateTime = SystemClock.uptimeMillis();

            //save new config
            SharedPreferences.Editor editor = prefs.edit();
            // Cache text and ETag are saved only after a successful parse, so the ETag sent next
            // time belongs to a config that was applied.
            editor.putString(PREF_CACHED_CONFIG, newVersion);
            editor.putString(PREF_ETAG, etag);
            editor.apply();

        } finally {
            // The finally block closes the response on every path, including the not-modified
            // throw.
            if (response != null)
                response.close();
        }
    }

    public synchronized void loadFromCache(String assets) throws Exception {
        // A stored cache that fails to parse or validate falls back to the asset; with no stored
        // cache, the asset is read directly.
        if (prefs.contains(PREF_CACHED_CONFIG))
            try {
                String response = prefs.getString(PREF_CACHED_CONFIG, null);
                parseResponse(response);
            } catch (Exception | Error e) {
                loadFromAssets(assets);
            }
        else loadFromAssets(assets);
    }

    public void logActiveConfig() {
        Timber.d("Current active config:\n%s",
                prefs.getString(PREF_ACTIVE_CONFIG, "[NOT EXISTS]"));
    }

    public void logCachedConfig() {
        Timber.d("Current cached config:\n%s",
                prefs.getString(PREF_CACHED_CONFIG, "[NOT EXISTS]"));
    }

    /**
     * Example: after a load at uptime 10,000 ms, this returns true from 3,610,001 ms on;
     * uptimeMillis stops during deep sleep, so the hour counts only awake time.
     */
    public boolean needUpdate() {
        return lastUpdateTime == 0 ||
                VALID_TIME < (SystemClock.uptimeMillis() - lastUpdateTime);
    }
}
