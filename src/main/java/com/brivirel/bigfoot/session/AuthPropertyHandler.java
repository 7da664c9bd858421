package com.brivirel.bigfoot.session;

import app.shared.common.support.log.tree.TimberLogHelper;

import android.content.SharedPreferences;

import com.brivirel.bigfoot.local.LocalSessionStore;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.auth.AuthScreenEvent;
import com.brivirel.bigfoot.model.events.auth.LoginEvent;
import com.google.android.exoplayer2.upstream.p_2;

import java.util.Map;

import kotlin.Pair;

/**
 * Keeps only the "auth_id" user property in step with login state; events of any other type are
 * ignored.
 */
public final class AuthPropertyHandler implements EventHandler {
    public final LocalSessionStore localStore;

    public AuthPropertyHandler(LocalSessionStore localStore) {
        this.localStore = localStore;
    }

    @Override
    public final void onEvent(BigFootEvent event) {
        if (event instanceof LoginEvent) {
            LoginEvent loginEvent = (LoginEvent) event;
            Map properties = p_2.g(new Pair<>("auth_id", loginEvent.authId));
            localStore.saveUserProperties(properties);
        } else if (event instanceof AuthScreenEvent) {
            String message = "Removing user property: key = ".concat("auth_id");
            TimberLogHelper.logTagged(timber.log.c_2.do_, "BigFoot", new Object[0], 0, message);
            // Removal writes to the shared preferences directly rather than through the store;
            // apply() updates memory at once and writes to disk in the background.
            SharedPreferences.Editor editor = localStore.prefs.getPrefs().edit();
            editor.remove("auth_id");
            editor.apply();
        }
    }
}
