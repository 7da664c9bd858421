/*
 * Sets up a Houston A/B test client and saves its attribution results. The constructor builds the
 * client with a bundled default config, a remote config URL, this object as attribution listener
 * and a SegmentConfig adapter factory, adds any ldTrackId saved earlier, and starts the client on
 * a background coroutine. When attribution arrives, onAttributionReady cancels that start job,
 * hands the ldTrackId to the callback, writes the current segment and each later changed one
 * through SegmentWriter, and saves the ldTrackId so the next construction reuses it. Both paths
 * share one lazily created AbTestPreferences.
 */
package com.brivirel.scanner.abTest;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.android.houston.web.ConfigAdapterFactory;

import org.jetbrains.annotations.NotNull;

import unnamed.AbTestInitializerCompanion;
import unnamed.AbTestPreferences;
import unnamed.AppLogger;
import unnamed.Attribution;
import unnamed.AttributionListener;
import unnamed.CoroutineBuilders;
import unnamed.DependencyComponent;
import unnamed.DependencyContainer;
import unnamed.DependencyScope;
import unnamed.DistinctUntilChangedStream;
import unnamed.EventConsumer;
import unnamed.EventFunction;
import unnamed.EventSource;
import unnamed.EventStream;
import unnamed.GlobalDependencies;
import unnamed.GlobalTaskScope;
import unnamed.HoustonConfig;
import unnamed.HoustonConfigBuilder;
import unnamed.HoustonInstance;
import unnamed.HoustonSetup;
import unnamed.HoustonStartBlock;
import unnamed.LazyValue;
import unnamed.ObjectChecks;
import unnamed.PreferencesFactory;
import unnamed.PropertyMetadata;
import unnamed.PropertyReference;
import unnamed.ReflectionFactory;
import unnamed.SegmentConfig;
import unnamed.SegmentWriter;
import unnamed.SingleArgFunction;
import unnamed.SingleItemStream;
import unnamed.StreamFunctions;
import unnamed.StreamHooks;
import unnamed.SuspendBlock;
import unnamed.SynchronizedLazyValue;
import unnamed.TaskContext;
import unnamed.TaskDispatchers;
import unnamed.TaskJob;
import unnamed.TaskScope;
import unnamed.UnitResult;
import unnamed.ValueFactory;

public final class ABTestInitializer implements AttributionListener<SegmentConfig>, DependencyComponent {

    /**
     * Describes the abTestPreferences property that abTestPreferences$delegate backs.
     */
    private static PropertyMetadata[] delegatedProperties = {(PropertyMetadata) ReflectionFactory.property(new PropertyReference(
            ReflectionFactory.classOf(ABTestInitializer.class), "abTestPreferences",
            "getAbTestPreferences()Lcom/brivirel/scanner/abTest/AbTestPreferences;"))};

    @Override
    @NotNull
    public final DependencyContainer getContainer() {
        // Dependencies come from the process-wide GlobalDependencies container, and its root scope
        // feeds the preferences factory.
        return GlobalDependencies.get().container;
    }

    private final SingleArgFunction<String, UnitResult> callback;

    /**
     * Handle of the background start coroutine, assigned at the end of the constructor and
     * cancelled once attribution is delivered.
     */
    private TaskJob job;

    private final LazyValue abTestPreferences$delegate;

    public ABTestInitializer(@NotNull Context context, @NotNull SingleArgFunction<? super String, UnitResult> callback) {
        this.callback = (SingleArgFunction<String, UnitResult>) callback;
        DependencyScope rootScope = getContainer().rootScope;
        // The preferences object is built from the root scope on the first getValue call, which
        // happens below when the saved ldTrackId is read.
        this.abTestPreferences$delegate = (LazyValue) new SynchronizedLazyValue<>((ValueFactory) new PreferencesFactory(rootScope), (byte) 0);

        HoustonConfig houstonConfig = new HoustonConfigBuilder()
                .setAppId("YOUR_HOUSTON_APP_ID")
                .setApiKey("YOUR_HOUSTON_API_KEY")
                .setDefaultConfigPath("houston/config.json")
                .setConfigUrl("https://config.example/uploads/config/YOUR_HOUSTON_APP_ID/1.13.json")
                .build();

        HoustonSetup builder = new HoustonSetup<>()
                .withContext(context)
                .withConfig(houstonConfig)
                .withAttributionListener((AttributionListener) this)
                .withConfigAdapterFactory((ConfigAdapterFactory) new ABTestInitializer$SegmentConfigAdapterFactory(this));
        PropertyMetadata property = delegatedProperties[0];
        // On the first run nothing is saved under "ldTrackId", so null comes back and the builder
        // gets no track id. Later runs pass the value stored at the end of onAttributionReady.
        String ldTrackId = ((AbTestPreferences) this.abTestPreferences$delegate.getValue()).preferences.getString("ldTrackId", null);
        if (ldTrackId != null) {
            builder.withLdTrackId(ldTrackId);

        }
        HoustonInstance houston = builder.build();
        // Starts the A/B test client in the background
        this.job = CoroutineBuilders.launch((TaskScope) GlobalTaskScope.instance, (TaskContext) TaskDispatchers.background(), null, (SuspendBlock) new HoustonStartBlock(houston, null), 2);

    }

    @Override
    public final void onAttributionReady(@NotNull Attribution<SegmentConfig> attribution) {
        job.cancel(null);
        String ldTrackId = attribution.getLdTrackId();
        AppLogger.log("AttributionReady. LdTrackId = ".concat(String.valueOf(ldTrackId)));
        // The callback sees the id before any preferences work, and a null id is logged above as
        // "null" through String.valueOf.
        callback.invoke(ldTrackId);
        PropertyMetadata property = delegatedProperties[0];
        AbTestPreferences abTestPreferences = (AbTestPreferences) this.abTestPreferences$delegate.getValue();
        SegmentConfig data = (SegmentConfig) attribution.getData();
        EventStream<SegmentConfig> attributionUpdates = attribution.observeAttribution();
        ObjectChecks.requireNonNull(data, "item is null");
        EventSource[] sources = new EventSource[2];
        ObjectChecks.requireNonNull(data, "item is null");
        // Emits the current segment once, and concat then continues with the later updates, so
        // subscribers get the present value first.
        EventStream initial = new SingleItemStream<>(data);
        EventFunction hook = StreamHooks.assemblyHook;
        // If a global assembly hook is set, it may wrap or replace the stream; otherwise the
        // stream is used as it is.
        sources[0] = hook != null ? (EventStream) StreamHooks.apply(hook, initial) : initial;
        sources[1] = attributionUpdates;
        EventStream combined = EventStream.concat(sources);
        EventFunction keySelector = StreamFunctions.identity();
        ObjectChecks.requireNonNull(keySelector, "keySelector is null");
        // Identity keys with an equality check drop consecutive repeats: segments A, A, B, B, A
        // are written as A, B, A.
        EventStream distinct = new DistinctUntilChangedStream<>(combined, keySelector, ObjectChecks.equalityPredicate());
        EventFunction distinctHook = StreamHooks.assemblyHook;
        // Stores the current segment and every changed one
        (distinctHook != null ? (EventStream) StreamHooks.apply(distinctHook, distinct) : distinct)
                .subscribe((EventConsumer) new SegmentWriter<>(abTestPreferences), StreamFunctions.DEFAULT_ERROR_HANDLER,
                        StreamFunctions.EMPTY_ACTION, StreamFunctions.emptyConsumer());


        String savedLdTrackId = attribution.getLdTrackId();
        if (AppLogger.handlerCount() > 0) {
            AppLogger.debug("Saving ld trackId");
        }

        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // later instance's constructor can read the saved id.
        SharedPreferences.Editor edit = abTestPreferences.preferences.edit();
        edit.putString("ldTrackId", savedLdTrackId);
        edit.apply();
    }

    static {
        new AbTestInitializerCompanion((byte) 0);
    }
}
