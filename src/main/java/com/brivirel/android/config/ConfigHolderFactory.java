/*
 * Loads the bundled asset platforms_config.json, replaces the server URL placeholder, parses the
 * text into a ConfigHolder with a Gson that has StagFactory registered, then sets the distribution
 * type reported by the InitListener. Parsing has to finish before that type is set, because it is
 * stored on the parsed holder.
 */
package com.brivirel.android.config;

import com.brivirel.android.AppContext;
import com.brivirel.android.init.InitListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ConfigHolderFactory {

    public ConfigHolder getConfigHolder(InitListener initListener) throws IOException {
        // try-with-resources closes the asset stream on return and also when parsing or the
        // listener call throws.
        try (InputStream source = AppContext.app.getAssets().open("platforms_config.json")) {
            ConfigHolder holder = parseConfig(source);
            holder.setDistributionType(initListener.getDistributionType());
            return holder;
        }
    }

    private ConfigHolder parseConfig(InputStream source) throws UnsupportedEncodingException {
        // A new Gson is built on each call. Registering StagFactory sends ConfigHolder and its
        // nested config types to the adapters chosen there.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StagFactory()).create();
        // The asset is decoded as UTF-8.
        // Server URLs of the config point at the app's server setting (system property app.server.url).
        String text = new java.util.Scanner(source, "UTF-8").useDelimiter("\\A").next()
                .replace("${app.server.url}", System.getProperty("app.server.url", "http://127.0.0.1/"));
        // With StagFactory registered, the top level is read by ConfigHolder$TypeAdapter.
        return gson.fromJson(text, ConfigHolder.class);
    }
}
