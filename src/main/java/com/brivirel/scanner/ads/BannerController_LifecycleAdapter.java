/*
 * Passes lifecycle events to a BannerController. ON_CREATE calls init, ON_RESUME calls showBanner
 * and ON_DESTROY calls reset. Any other event, or any call with onAny set, does nothing.
 */
package com.brivirel.scanner.ads;

import unnamed.Event;
import unnamed.EventHandler;
import unnamed.Logger;

public class BannerController_LifecycleAdapter implements EventHandler {
    private BannerController controller;

    BannerController_LifecycleAdapter(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void callMethod(Event event, boolean onAny, Logger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Event.ON_CREATE) {
            // With no logger the call always runs. With a logger, it runs only when approveCall
            // accepts that method name.
            if (!hasLogger || logger.approveCall("init")) {
                controller.init();
            }
            return;
        }
        if (event == Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("showBanner")) {
                controller.showBanner();
            }
            return;
        }
        if (event == Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("reset")) {
                controller.reset();
            }
            return;
        }
    }
}
