/*
 * Holds one component reference, given at construction and exposed as a final field.
 */
package com.google.mlkit.common.sdkinternal;

public final class ComponentHolder {
    public final com.google.firebase.inject.c_2 component;

    public ComponentHolder(com.google.firebase.inject.c_2 component) {
        this.component = component;
    }
}
