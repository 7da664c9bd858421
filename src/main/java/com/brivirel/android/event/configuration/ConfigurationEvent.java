/*
 * Builds AppEvent instances for configuration tracking, in one of three ways: from a name and
 * category, from a screen orientation value, or from a parameter map whose values are attached as
 * strings.
 */
package com.brivirel.android.event.configuration;

import android.content.res.Configuration;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.brivirel.bigfoot.model.events.AppEvent;

public final class ConfigurationEvent extends AppEvent {

    public ConfigurationEvent(String name) {
        super(name);
    }

    public ConfigurationEvent(String name, String category) {
        super(name, category);
    }

    public ConfigurationEvent(int orientation) {
        // Any orientation other than ORIENTATION_LANDSCAPE, including undefined, is recorded as
        // Portrait.
        super("Orientation Used", "Orientation");
        final String value =
              Configuration.ORIENTATION_LANDSCAPE == orientation
              ? "Landscape"
              : "Portrait";

        data.putString("Orientation", value);
    }

    public ConfigurationEvent(String name, Map<String, ? extends Object> params) {
        super(name, null);
        // Each map entry is attached with its value converted by toString; the event's category is
        // null.
        for (final Pair<String, ? extends Object> pair : MapsKt.toList(params)) {
            attach(pair.getFirst(), pair.getSecond().toString());
        }
    }
}
