/*
 * Builds a HelpConfig from the support email subject, a lazily computed device-info string and a
 * new DeviceJsInterface, then installs it into HelpManager's static state. HelpManager must
 * already be initialized, or init throws before changing anything. When a WebView exists, it swaps
 * the JavaScript bridge and reloads the page. Registered listeners are then notified.
 */
package com.brivirel.scanner.init;

import android.app.Application;
import android.webkit.WebView;

import com.brivirel.android.web.help.DeviceJsInterface;
import com.brivirel.android.web.help.HelpConfig;
import com.brivirel.android.web.help.HelpManager;
import com.brivirel.scanner.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class HelpMoreInitializer implements Initializer, KoinComponent {
    public final Application application;
    public final Lazy deviceInfo$delegate;

    @Override
    public final void init() {
        HelpManager helpManager = HelpManager.INSTANCE;
        Application application = this.application;
        String subject = application.getString(R.string.support_email_subject);
        String deviceInfo = (String) this.deviceInfo$delegate.getValue();
        DeviceJsInterface jsInterface = new DeviceJsInterface(application);
        HelpConfig config = new HelpConfig(subject, deviceInfo, jsInterface);
        // This check comes after the config is built but before any HelpManager field is written,
        // so a failure leaves the old state intact.
        if (!HelpManager.initialized) {
            throw new IllegalStateException("Help module not initialized. Check your web/web_config.json".toString());
        }
        HelpConfig previousConfig = HelpManager.config;
        DeviceJsInterface previousInterface;
        if (previousConfig != null) {
            previousInterface = previousConfig.jsInterface;
        } else {
            previousInterface = null;
        }
        // The config and the changed flag are written even when webView is null, so the new
        // configuration is recorded without a live page.
        HelpManager.config = config;
        HelpManager.configChanged = true;
        // swap the JS interface of the old configuration for the new one
        if (previousInterface != null) {
            WebView webView = HelpManager.webView;
            if (webView != null) {
                webView.removeJavascriptInterface(previousInterface.name);
            }
        }
        WebView webView = HelpManager.webView;
        if (webView != null) {
            webView.addJavascriptInterface(jsInterface, jsInterface.name);
        }
        // A reload is needed because a WebView exposes newly added JavaScript interfaces only
        // after the next page load.
        WebView reloadView = HelpManager.webView;
        if (reloadView != null) {
            reloadView.reload();
        }
        HelpManager.log("help configuration changed: " + config);
        HelpManager.notifyConfigChanged();
    }

    public HelpMoreInitializer(Application application) {
        this.application = application;
        HelpMoreInitializer$deviceInfo$2 deviceInfoInitializer = HelpMoreInitializer$deviceInfo$2.INSTANCE;
        // NONE mode means no locking, so deviceInfo is safe to read only from a single thread, as
        // init does here.
        this.deviceInfo$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, deviceInfoInitializer);
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
