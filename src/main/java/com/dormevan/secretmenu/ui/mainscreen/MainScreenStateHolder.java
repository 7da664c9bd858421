/*
 * Keeps a shared, settable static instance and exposes a boolean flow only through the read-only
 * StateFlow type.
 */
package com.dormevan.secretmenu.ui.mainscreen;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class MainScreenStateHolder {

    public static MainScreenStateHolder instance;

    public final StateFlow<Boolean> stateFlow;

    public MainScreenStateHolder(MutableStateFlow<Boolean> mutableStateFlow) {
        this.stateFlow = mutableStateFlow;
    }
}
