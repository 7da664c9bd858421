/*
 * Wires the web feature into module start-up: initModule first checks that web/web_config.json is
 * bundled in assets and returns quietly if it is not. When the file is present, initModule
 * initializes WebStorage, logging any failure and carrying on, then parses the config with Gson
 * and keeps it in webConfig. If the config has a help section, HelpManager is initialized with the
 * derived help config. restart later reuses the stored webConfig to re-cache the help page.
 */
package com.brivirel.android.web;

import android.app.Application;

import androidx.annotation.Keep;

import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.web.help.HelpManager;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import unnamed.AppLogger2;
import unnamed.Charsets;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.InitParams;
import unnamed.Restartable;
import unnamed.StringFormatter;
import unnamed.TextStreams;
import unnamed.WebConfig;

/**
 * Initializes local web storage and, if configured, the help page from the bundled web config.
 */
@Keep
public final class WebModule implements ModuleInitializer, Restartable {

    /**
     * Must equal WEB_CONFIG_DIRECTORY + "/" + WEB_CONFIG_FILE, so the file that isModuleSupported
     * finds is the same one that loadWebConfig opens.
     */
    public static final String WEB_CONFIG_ASSETS_PATH = "web/web_config.json";

    public static final String WEB_CONFIG_FILE = "web_config.json";

    public static final String WEB_CONFIG_DIRECTORY = "web";

    public static final Companion Companion = new Companion(null);

    /**
     * Set only by initModule; it stays null when the config asset is absent, and restart checks
     * for that.
     */
    private WebConfig webConfig;

    private final boolean isModuleSupported(Application application) {
        boolean hasFile = false;

        try {
            // Lists only the direct entries of the assets directory "web". A null listing counts
            // as unsupported, and an IOException from the listing is rethrown unchecked.
            String[] names = application.getAssets().list(WEB_CONFIG_DIRECTORY);
            if (names != null) {
                for (String name : names) {
                    if (StringFormatter.equal(name, WEB_CONFIG_FILE)) {
                        hasFile = true;
                        break;
                    }
                }
            }

            return hasFile ? true : false;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private final WebConfig loadWebConfig(Application application) {
        WebConfig config;
        // try-with-resources closes the reader and the underlying asset stream even when parsing
        // throws; the reader buffers 8192 chars and decodes UTF-8.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(application.getAssets().open(WEB_CONFIG_ASSETS_PATH), Charsets.UTF_8),
                8192)) {
            config = new Gson().fromJson(TextStreams.buffered(reader),
                    WebConfig.class);
        } catch (Throwable e) {
            throw rethrow(e);
        }

        return config;
    }

    public void initModule(Application application, InitParams params) {
        if (!this.isModuleSupported(application)) {
            return;
        }

        Throwable error = null;
        // A failed WebStorage initialization is only logged, so the config is still loaded and
        // help can still be initialized.
        try {
            WebStorage.INSTANCE.initialize(application);
        } catch (Throwable e) {
            error = e;
        }

        if (error != null) {
            AppLogger2.INSTANCE.tag("WebModule").error(error);
        }

        this.webConfig = this.loadWebConfig(application);
        if (this.webConfig == null) {
            StringFormatter.throwUninitialized("webConfig");
        }
        // Help is set up only when the config has a help section; otherwise HelpManager is left
        // untouched.
        if (this.webConfig.getHelp() != null) {
            HelpManager helpManager = HelpManager.INSTANCE;
            WebConfig config = this.webConfig;
            if (config == null) {
                StringFormatter.throwUninitialized("webConfig");
            }

            helpManager.initialize(application, config.toHelpWebConfig(application));
        }
    }

    /**
     * Does nothing when initModule did not load webConfig.
     */
    public void restart(Application application) {
        if (this.webConfig == null) {
            return;
        }

        if (this.webConfig.getHelp() != null) {
            HelpManager.INSTANCE.cacheHelpPage();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
