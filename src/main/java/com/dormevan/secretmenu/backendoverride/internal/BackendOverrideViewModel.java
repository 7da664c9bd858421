package com.dormevan.secretmenu.backendoverride.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore;

import java.util.Collections;
import java.util.List;

import kotlin.collections.w;
import kotlin.reflect.jvm.internal.impl.descriptors.s;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Offers the configured overrides for selection. Its coroutines run in the view model scope, so
 * they stop when the view model is cleared.
 */
public final class BackendOverrideViewModel extends ViewModel {
    public final BackendOverrideDatastore datastore;
    public final MutableSharedFlow events;
    public final boolean includeCustomOption;
    public final List items;
    public final List overrides;
    public final int selectedIndex;
    public final MutableStateFlow uiState;

    /**
     * selectedIndex is stored as given and is never checked against either list.
     */
    public BackendOverrideViewModel(BackendOverrideDatastore datastore, List overrides, int selectedIndex, boolean includeCustomOption) {
        this.datastore = datastore;
        this.overrides = overrides;
        this.selectedIndex = selectedIndex;
        this.includeCustomOption = includeCustomOption;
        if (includeCustomOption) {
            // An empty custom entry is offered before the configured backends.
            overrides = w.T(Collections.singletonList(new CustomChoice("")), overrides);
        }
        // items differs from overrides only when includeCustomOption is set. Code indexing one
        // list must not assume it matches the other.
        this.items = overrides;
        this.uiState = kotlinx.coroutines.flow.j_2.for_(LoadingState.INSTANCE);
        this.events = kotlinx.coroutines.flow.j_2.if_(0, 0, null, 7);
        // Launched last, after every field is assigned, because the coroutine holds this instance
        // and may read any field.
        s.x(ViewModelKt.getViewModelScope(this), null, null, new BackendOverrideViewModel$1(this, null), 3);
    }

    /**
     * Returns at once. The choice is handled in a view model coroutine and is dropped if that
     * scope is cancelled first.
     */
    public final void onBackendChosen(BackendOverrideItem backendOverrideItem) {
        s.x(ViewModelKt.getViewModelScope(this), null, null, new BackendOverrideViewModel$onBackendChosen$1(this, backendOverrideItem, null), 3);
    }
}
