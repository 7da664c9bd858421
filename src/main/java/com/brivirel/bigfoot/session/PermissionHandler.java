/*
 * Keeps a JSON list of permission/state records under the permissions preference. On each
 * permission event it parses the stored list, drops any record with the same permission name,
 * appends the new record and saves the whole list back as a JSON-string user property.
 */
package com.brivirel.bigfoot.session;

import com.brivirel.bigfoot.local.LocalSessionStore;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.PermissionEvent;
import com.brivirel.bigfoot.util.BigFootUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PermissionHandler implements EventHandler {
    public final LocalSessionStore store;

    public PermissionHandler(LocalSessionStore store) {
        this.store = store;
    }

    @Override
    public final void onEvent(BigFootEvent event) {
        if (!(event instanceof PermissionEvent)) {
            return;
        }
        String stored = store.getPreferences().getPrefs().getString("permissions", null);
        List parsed;
        List permissions;
        // A missing value, or one that parseObjectList returns as null, starts a fresh empty list.
        // A parsed list is copied into an ArrayList so it can be changed.
        if (stored != null && (parsed = BigFootUtils.INSTANCE.parseObjectList(stored)) != null) {
            Collection collection = (Collection) parsed;
            permissions = new ArrayList<>(collection);
        } else {
            permissions = new ArrayList<>();
        }
        PermissionEvent permissionEvent = (PermissionEvent) event;
        // Removing before adding leaves exactly one record for this permission, placed last. For
        // example, [camera:denied, mic:granted] plus camera:granted becomes [mic:granted,
        // camera:granted].
        permissions.removeIf(item -> permissionEvent.permission.equals(((Map) item).get("permission")));

        final Map map =
                MapsKt.mapOf(
                        new Pair<>("permission", permissionEvent.permission),
                        new Pair<>("state", permissionEvent.state)
                );
        permissions.add(map);
        String json = BigFootUtils.toJsonString(permissions);
        final Map property = MapsKt.mapOf(new Pair<>("permissions", json));
        store.saveUserProperties(property);
    }
}
