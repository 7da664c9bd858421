package com.dormevan.secretmenu.ui.mainscreen;

import kotlinx.coroutines.flow.l0;
import kotlinx.coroutines.flow.y0;

public final class MainScreenStateHolder {

    /**
     * Not assigned in this class; it stays null until a caller sets it.
     */
    public static MainScreenStateHolder instance;

    public final y0 stateFlow;

    public MainScreenStateHolder(l0 mutableStateFlow) {
        this.stateFlow = mutableStateFlow;
    }
}
