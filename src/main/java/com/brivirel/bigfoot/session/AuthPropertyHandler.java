/*
 * Keeps the auth_id user property in step with auth events. A login event stores its authId under
 * auth_id through the session store, and an auth screen event deletes that key directly from the
 * store's shared preferences. Every other event passes through without effect.
 */
package com.brivirel.bigfoot.session;


import android.content.SharedPreferences;

import com.brivirel.bigfoot.local.LocalSessionStore;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.auth.AuthScreenEvent;
import com.brivirel.bigfoot.model.events.auth.LoginEvent;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AuthPropertyHandler implements EventHandler {
    public final LocalSessionStore localStore;

    public AuthPropertyHandler(LocalSessionStore localStore) {
        this.localStore = localStore;
    }

    @Override
    public final void onEvent(BigFootEvent event) {
        if (event instanceof LoginEvent) {
            LoginEvent loginEvent = (LoginEvent) event;
            Map properties = MapsKt.mapOf(new Pair<>("auth_id", loginEvent.authId));
            localStore.saveUserProperties(properties);
        } else if (event instanceof AuthScreenEvent) {
            String message = "Removing user property: key = ".concat("auth_id");
            timber.log.Timber.tag("BigFoot").d(message);
            // The removal skips saveUserProperties and edits the preferences directly. apply()
            // changes the in-memory preferences at once and writes to disk in the background, so
            // no success or failure is reported here.
            SharedPreferences.Editor editor = localStore.getPreferences().getPrefs().edit();
            editor.remove("auth_id");
            editor.apply();
        }
    }
}
