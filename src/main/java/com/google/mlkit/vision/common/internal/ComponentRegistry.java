package com.google.mlkit.vision.common.internal;

import androidx.datastore.preferences.protobuf.ObjectHelper;

import com.google.mlkit.common.sdkinternal.TaggedDelegate;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Registry of components. */
public final class ComponentRegistry {
    public final Map components;

    public ComponentRegistry(TaggedDelegate taggedSharedComponentsProvider) {
        // The map is copied before being wrapped read-only, so later changes to the provider's map
        // do not reach the registry.
        components =
                Collections.unmodifiableMap(new HashMap<>((Map) taggedSharedComponentsProvider.map));
    }

    /**
     * Builds the registry from the given registrations.
     *
     * @param componentRegistrars The registered {@code MlKitComponent}s.
     */
    public ComponentRegistry(Set<MlKitComponent> componentRegistrars) {
        // This map stays empty and modifiable, because any registration makes the constructor
        // throw.
        this.components = new HashMap<>();
        new HashMap<>();
        Iterator<MlKitComponent> iterator = componentRegistrars.iterator();
        // A non-empty registration set cannot be handled here.
        if (iterator.hasNext()) {
            ObjectHelper.consume(iterator.next());
            throw null;
        }
    }
}
