/*
 * Runs a group of startup steps in a fixed order. init first registers a PicoUserInfoEvent, which
 * wraps a BspInitCallback pointing back at this initializer, on Pico's events coordinator. It then
 * installs the secret menu into the application. Finally it launches two coroutines in GlobalScope
 * that run BspInitializerInit2 and BspInitializerInit3 with this instance. Neither coroutine is
 * joined, so init returns before they finish, and their order relative to each other is not fixed.
 */
package com.brivirel.scanner.init;

import android.app.Application;

import com.brivirel.scanner.bsplibs.oracle.OracleStore;
import com.brivirel.scanner.bsplibs.secretmenu.SecretMenuInstaller;
import com.brivirel.scanner.bsplibs.secretmenu.internal.InstallSecretMenuUseCaseImpl;
import com.brivirel.scanner.logging.EventLogger;
import com.brivirel.scanner.premium.PremiumManager;
import com.dormevan.concierge.Concierge;
import com.dormevan.forceupdater.ForceUpdater;
import com.dormevan.pico.Pico;
import com.dormevan.pico.PicoImpl;
import com.dormevan.pico.PicoUserInfoEvent;
import com.dormevan.theirs.TheirsApi;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class BspInitializer implements Initializer {
    public final Application application;
    public final Concierge concierge;
    public final Pico pico;
    public final OracleStore oracle;
    public final ForceUpdater forceUpdater;
    public final SecretMenuInstaller secretMenu;
    public final EventLogger logger;
    public final PremiumManager premium;

    @Override
    public final void init() {
        BspInitCallback callback = new BspInitCallback(this, 0);
        // Both this cast and the secretMenu cast on the next line require those exact
        // implementation classes. Any other binding throws ClassCastException before the
        // coroutines are launched.
        PicoImpl picoImpl = (PicoImpl) this.pico;
        PicoUserInfoEvent event = new PicoUserInfoEvent(callback);
        picoImpl.getEventsCoordinator().setOnEvent(event);
        ((InstallSecretMenuUseCaseImpl) this.secretMenu).install(this.application);
        // GlobalScope ties the jobs to no lifecycle, so they are not cancelled along with any
        // screen or component.
        GlobalScope scope = GlobalScope.INSTANCE;
        // launch both coroutines with default context and start
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> new BspInitializerInit2(this).invoke(continuation));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> new BspInitializerInit3(this).invoke(continuation));
    }

    public BspInitializer(Application application, Concierge concierge, TheirsApi theirsApi, Pico pico, OracleStore oracle, ForceUpdater forceUpdater, SecretMenuInstaller secretMenu, EventLogger logger, PremiumManager premium) {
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
