/*
 * Gathers what a remote settings request needs: a WebContext for the given context, the settings
 * URL from the platform config value remote_settings_url, and a lazily built value from
 * RemoteConfigRequest$gson$2.
 */
package com.brivirel.scanner.settings.remoteConfig;

import android.content.Context;

import com.brivirel.android.PlatformsSdk;
import com.brivirel.scanner.web.WebContext;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.HttpUrl;

public final class RemoteConfigLoader {
    public final Lazy gson;
    public final HttpUrl remoteSettingsUrl;
    public final WebContext webClient;

    public RemoteConfigLoader(Context context) {
        this.webClient = new WebContext(context);
        HttpUrl.Companion companion = HttpUrl.Companion;
        PlatformsSdk instance = PlatformsSdk.instance;
        HttpUrl httpUrl = companion.get(PlatformsSdk.getConfigValue("remote_settings_url"));
        // A null URL fails construction with IllegalArgumentException, so a loader never exists
        // without a settings URL.
        if (httpUrl == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        this.remoteSettingsUrl = httpUrl;
        this.gson = LazyKt.lazy(RemoteConfigRequest$gson$2.INSTANCE);
    }
}
