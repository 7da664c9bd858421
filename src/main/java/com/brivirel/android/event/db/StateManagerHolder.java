/*
 * Holds the single process-wide StateManager, created when this class is first loaded.
 */
package com.brivirel.android.event.db;

import androidx.annotation.NonNull;

public abstract class StateManagerHolder {

    @NonNull
    public static final StateManager instance;

    static {
        instance = new StateManager();
    }
}
