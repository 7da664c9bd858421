/*
 * Contract that each per-type event handler implements; onEvent may throw JSONException.
 */
package com.brivirel.bigfoot.session;

import com.brivirel.bigfoot.model.events.BigFootEvent;

import org.json.JSONException;

public interface EventHandler {
    void onEvent(BigFootEvent event) throws JSONException;
}
