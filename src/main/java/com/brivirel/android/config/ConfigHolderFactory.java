package com.brivirel.android.config;

import com.brivirel.android.AppContext;
import com.brivirel.android.init.InitListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vimeo.stag.generated.Stag$Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ConfigHolderFactory {

    public ConfigHolder getConfigHolder(InitListener initListener) throws IOException {
        // Reads the bundled asset "platforms_config.json". A missing asset throws IOException.
        return parseConfig(AppContext.context.getAssets().open("platforms_config.json"));
    }

    private ConfigHolder parseConfig(InputStream source) throws UnsupportedEncodingException {
        // A new Gson is built on each call with Stag$Factory registered, so config classes are
        // handled by their own adapters.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new Stag$Factory())
                .create();
        // The asset is decoded as UTF-8.
        return gson.fromJson(new InputStreamReader(source, "UTF-8"), ConfigHolder.class);
    }
}
