/*
 * Copies an event's data bundle into the session store as a string map. Depending on the mode
 * fixed at construction, the map is either merged into the session context or saved as user
 * properties.
 */
package com.brivirel.bigfoot.session;

import com.brivirel.bigfoot.local.LocalSessionStore;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.util.BigFootUtils;

import org.json.JSONException;

public final class LocalStoreHandler implements EventHandler {
    // 0 updates the session context, any other value saves user properties
    public final int mode;
    public final LocalSessionStore store;

    public LocalStoreHandler(LocalSessionStore store, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.store = store;
            return;
        }
        this.store = store;
    }

    @Override
    public final void onEvent(BigFootEvent event) throws JSONException {
        // Only 0 selects the session context; 1 and every other value fall through to
        // saveUserProperties. Because onEvent declares JSONException, a failure during conversion
        // or saving reaches the caller.
        switch (mode) {
            case 0:
                store.updateSessionContext(BigFootUtils.bundleToStringMap(event.data));
                return;
            default:
                store.saveUserProperties(BigFootUtils.bundleToStringMap(event.data));
                return;
        }
    }
}
