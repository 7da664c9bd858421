/*
 * Starts Houston during SDK module setup when the app config has a Houston section; otherwise it
 * only logs that the section is absent. It requires the infrastructure provider to be a
 * HoustonListener2 and builds an SDK-side HoustonConfig. It then checks the context, parser,
 * callback and session trigger. After that it wires a HoustonEngine from disk storage, a
 * validator, a log reporter and the shared HoustonComponents. Engine work runs in coroutines on
 * the process lifecycle scope, and a trigger handler wrapping the engine is added to the global
 * trigger list.
 */
package com.brivirel.android.houston;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.brivirel.android.PlatformsSdk;
import com.brivirel.android.config.Config;
import com.brivirel.android.config.HoustonConfig;
import com.brivirel.android.houston.log.HoustonLogReporter;
import com.brivirel.android.houston.network.ConnectionManager;
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage;
import com.brivirel.android.houston.validation.HoustonConfigValidator;
import com.brivirel.android.init.InitListener;
import com.brivirel.android.module.Module;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao;
import com.brivirel.android.trigger.AbstractTrigger;
import com.brivirel.scanner.init.HoustonConfigParser;
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Sets up the Houston engine from the app config.
 */
@Keep
public class HoustonModule implements ModuleInitializer {

    @Override
    public void initModule(@NonNull Application application, @NonNull Config config) {
        HoustonConfig houstonConfig = config.getHoustonConfig();
        if (houstonConfig != null) {
            InitListener infrastructureConfigProvider = PlatformsSdk.infrastructureConfigProvider;
            // Any other provider type makes setup throw a RuntimeException instead of running
            // without Houston.
            if (infrastructureConfigProvider instanceof HoustonListener2) {
                HoustonListener2 houstonListener = (HoustonListener2) infrastructureConfigProvider;
                // The same provider is also cast to ScannerPlatformsInfrastructureConfigProvider,
                // so a HoustonListener2 of another class throws ClassCastException here.
                ScannerPlatformsInfrastructureConfigProvider scannerProvider =
                        (ScannerPlatformsInfrastructureConfigProvider) houstonListener;

                // The config URL is used twice: once as the config URL, and again as the server
                // URL when the app.server.url system property is unset. The two asset paths come
                // from PlatformsSdk config values.
                com.brivirel.android.houston.HoustonConfig sdkHoustonConfig = new com.brivirel.android.houston.HoustonConfig(
                        houstonConfig.getApiKey(),
                        houstonConfig.getApiSecretKey(),
                        houstonConfig.getConfigUrl(),
                        PlatformsSdk.getConfigValue("houston_config_assets_path"),
                        PlatformsSdk.getConfigValue("houston_scheme_assets_path"),
                        System.getProperty("app.server.url", houstonConfig.getConfigUrl())
                );
                // Validation is launched on the default dispatcher and is not awaited, so it runs
                // alongside the setup below.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.get()), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> HoustonConfigKt.validateAsync(sdkHoustonConfig, application.getApplicationContext(), continuation));

                Context context = application.getApplicationContext();
                SessionTriggerDao sessionTrigger = PlatformsSdk.getSessionTrigger();
                // Each missing dependency stops setup with an IllegalArgumentException before any
                // engine part is built.
                if (context == null) {
                    String message = "Provide context";
                    throw new IllegalArgumentException(message);
                }
                HoustonConfigParser houstonParser = scannerProvider.getHoustonParser();
                if (houstonParser == null) {
                    String message = "Provide config converter";
                    throw new IllegalArgumentException(message);
                }
                ScannerPlatformsInfrastructureConfigProvider callback = scannerProvider.getSelf();
                if (callback == null) {
                    String message = "Provide callback";
                    throw new IllegalArgumentException(message);
                }
                if (sessionTrigger == null) {
                    String message = "Provide simpleCallback";
                    throw new IllegalArgumentException(message);
                }
                ConnectionManager connectionManager = new ConnectionManager(context);
                // The shared instance must be set here, because configSources reads it two lines
                // below.
                HoustonComponents.instance = new HoustonComponents(sdkHoustonConfig, connectionManager);
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.get());
                HoustonComponents configSources = HoustonComponents.instance;
                DiskHoustonStorage diskStorage = new DiskHoustonStorage(context, sdkHoustonConfig);
                HoustonConfigValidator configValidator = new HoustonConfigValidator(context, sdkHoustonConfig);
                HoustonLogReporter logReporter = new HoustonLogReporter(context);
                HoustonEngine houstonEngine = new HoustonEngine(scope, callback, sessionTrigger, configSources, diskStorage, configValidator, houstonParser, logReporter);
                // The Job of the start coroutine is handed to the engine through setActiveJob.
                // Region tracking runs as a separate coroutine whose Job is not kept.
                houstonEngine.setActiveJob(BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> houstonEngine.start(continuation)));
                BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> houstonEngine.trackRegion(continuation));
                // Called as soon as both launches return, without waiting for start or trackRegion
                // to finish.
                houstonEngine.forceConfigRetrieval();

                HoustonTriggerHandler houstonTriggerHandler = new HoustonTriggerHandler(houstonEngine);
                // Adding the handler to the static triggers list keeps the handler, and the engine
                // it wraps, reachable for the life of the process.
                AbstractTrigger.triggers.add(houstonTriggerHandler);
            } else {
                throw new RuntimeException("Please extend HoustonExtenderApi in your infrastructure provider to support houston");
            }
        } else {
            // A missing Houston section is only logged, so apps without Houston still finish
            // module setup.
            Module.Houston.logModuleConfigAbsent();
        }
    }
}
