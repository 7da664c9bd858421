/*
 * Loads saved property states from the private "property_states" preferences file into an
 * in-memory map, then leaves state saving to a PropertyStateSaver driven by session changes. Each
 * stored value is turned into a string, parsed with Gson as a string-to-object map, and kept as a
 * LinkedHashMap under its preference key. After loading, the constructor subscribes to
 * SessionTracker's session state and passes every emitted state to the saver, which was built
 * around this object.
 */
package com.brivirel.bigfoot.logger.registery.persist;

import android.app.Application;
import android.content.SharedPreferences;

import com.brivirel.android.sessiontracker.SessionTracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PropertyStatePersistence {
    public final Gson gson;
    public final Type mapType = new TypeToken<HashMap<String, Object>>() {}.getType();
    public final SharedPreferences preferences;
    public final HashMap<String, Object> states;

    public PropertyStatePersistence(Application application) {
        SharedPreferences sharedPreferences = application.getSharedPreferences("property_states", 0);
        this.preferences = sharedPreferences;
        this.gson = new GsonBuilder().create();
        this.states = new HashMap();
        for (Map.Entry entry : sharedPreferences.getAll().entrySet()) {
            String key = (String) entry.getKey();
            try {
                // A stored JSON null parses to null, and copying null into a LinkedHashMap throws,
                // so that entry is skipped as well.
                Map map = (Map) this.gson.fromJson(String.valueOf(entry.getValue()), this.mapType);
                this.states.put(key, new LinkedHashMap(map));
            } catch (Throwable unused) {
                // entries that cannot be parsed are skipped
            }
        }
        SessionTracker sessionTracker = SessionTracker.getInstance();
        PropertyStateSaver saver = new PropertyStateSaver(this);
        sessionTracker.getSessionState().subscribe(state -> saver.invoke(state));
    }
}
