/*
 * Subclass of BackendOverrideDatastore that adds only a static instance field, which nothing here
 * sets.
 */
package com.dormevan.oracle;

import android.content.Context;

import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore;

public final class OracleBackendOverride extends BackendOverrideDatastore {
    public static OracleBackendOverride instance;

    public OracleBackendOverride(Context context) {
        super(context);
    }
}
