package com.ads.config.appopen;

import com.google.gson.JsonParseException;
import com.google.gson.g_2;
import com.google.gson.h_2;
import com.google.gson.i_2;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.k_2;

import java.lang.reflect.Type;

class AppOpenConfigDeserializer implements h_2 {

    private static final String ENABLED = "enabled";
    private static final String PHONE_KEY = "phone_adunit";
    private static final String TABLET_KEY = "tablet_adunit";

    public AppOpenConfigDeserializer() {
    }

    @Override
    public AppOpenConfigImpl deserialize(i_2 json, Type typeOfT, g_2 context) throws JsonParseException {
        // A missing key keeps the builder default: enabled true, both keys null.
        final AppOpenConfigImpl.Builder builder = new AppOpenConfigImpl.Builder();

        final k_2 root = json.try_();
        final LinkedTreeMap properties = root.do_;

        if (properties.containsKey(ENABLED)) {
            // Enabled only when if_() yields 1. Any other value present disables the config.
            final boolean enabled = (root.class_(ENABLED).if_() == 1);
            builder.setEnabled(enabled);
        }

        if (properties.containsKey(PHONE_KEY)) {
            // Each ad unit is read through else_() and stored as given, empty strings included.
            final String key = root.class_(PHONE_KEY).else_();
            builder.setPhoneKey(key);
        }

        if (properties.containsKey(TABLET_KEY)) {
            final String key = root.class_(TABLET_KEY).else_();
            builder.setTabletKey(key);
        }

        return builder.build();
    }
}
