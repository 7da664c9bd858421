package com.brivirel.scanner.init;

import android.app.Application;

import com.brivirel.scanner.bsplibs.oracle.OracleStore;
import com.brivirel.scanner.bsplibs.secretmenu.SecretMenuFeature;
import com.brivirel.scanner.bsplibs.secretmenu.internal.InstallSecretMenuUseCaseImpl;
import com.brivirel.scanner.logging.EventLogger;
import com.brivirel.scanner.premium.PremiumManager;
import com.dormevan.concierge.Concierge;
import com.dormevan.forceupdater.ForceUpdater;
import com.dormevan.pico.Pico;
import com.dormevan.pico.PicoImpl;
import com.dormevan.pico.PicoUserInfoEvent;
import com.dormevan.theirs.TheirsApi;
import com.google.android.exoplayer2.upstream.p_2;

import kotlinx.coroutines.z0;

public final class BspInitializer implements Initializer {
    public final Application application;
    public final Concierge concierge;
    public final Pico pico;
    public final OracleStore oracle;
    public final ForceUpdater forceUpdater;
    public final SecretMenuFeature secretMenu;
    public final EventLogger logger;
    public final PremiumManager premium;

    @Override
    public final void init() {
        BspInitCallback callback = new BspInitCallback(this, 0);
        // These casts assume the concrete PicoImpl and InstallSecretMenuUseCaseImpl. Any other
        // implementation throws ClassCastException here.
        PicoImpl picoImpl = (PicoImpl) this.pico;
        PicoUserInfoEvent event = new PicoUserInfoEvent(callback);
        // The event handler is set before any background work is launched below, so it is already
        // in place when that work runs.
        picoImpl.eventsCoordinator.setOnEvent(event);
        ((InstallSecretMenuUseCaseImpl) this.secretMenu).install(this.application);
        z0 scope = z0.do_;
        // launch both coroutines with default context and start
        p_2.b(scope, null, null, new BspInitializer$init$2(this, null), 3);
        p_2.b(scope, null, null, new BspInitializer$init$3(this, null), 3);
    }

    public BspInitializer(Application application, Concierge concierge, TheirsApi theirsApi, Pico pico, OracleStore oracle, ForceUpdater forceUpdater, SecretMenuFeature secretMenu, EventLogger logger, PremiumManager premium) {
        this.application = application;
        this.concierge = concierge;
        this.pico = pico;
        this.oracle = oracle;
        this.forceUpdater = forceUpdater;
        this.secretMenu = secretMenu;
        this.logger = logger;
        this.premium = premium;
    }

}
