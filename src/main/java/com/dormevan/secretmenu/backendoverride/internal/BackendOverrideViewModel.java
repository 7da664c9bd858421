/*
 * Drives the backend override screen by building the list of choices, holding UI state and
 * launching work in the view model scope. The constructor starts collecting overrides at once,
 * with uiState starting at LoadingState. onBackendChosen launches a separate coroutine for each
 * choice. All of this work stops when viewModelScope is cancelled as the view model is cleared.
 */
package com.dormevan.secretmenu.backendoverride.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BackendOverrideViewModel extends ViewModel {
    public final BackendOverrideDatastore datastore;
    public final MutableSharedFlow events;
    public final boolean includeCustomOption;
    public final List items;
    public final List overrides;
    public final int selectedIndex;
    public final MutableStateFlow uiState;

    /**
     * The field overrides keeps the caller's list, and items may gain a leading entry. For
     * example, with overrides [A, B] and the custom option on, items is [custom, A, B], so B sits
     * at index 1 in one list and index 2 in the other.
     */
    public BackendOverrideViewModel(BackendOverrideDatastore datastore, List overrides, int selectedIndex, boolean includeCustomOption) {
        this.datastore = datastore;
        this.overrides = overrides;
        this.selectedIndex = selectedIndex;
        this.includeCustomOption = includeCustomOption;
        if (includeCustomOption) {
            // An empty custom entry is offered before the configured backends.
            overrides = CollectionsKt.plus(Collections.singletonList(new CustomChoice("")), overrides);
        }
        this.items = overrides;
        this.uiState = StateFlowKt.MutableStateFlow(LoadingState.INSTANCE);
        // With no replay and no buffer, an emit suspends until every current subscriber takes the
        // event, and an event emitted while nothing is subscribed is lost.
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Starting the collection here means it runs from construction, before any screen collects
        // uiState.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectOverridesKt.collectOverrides(this, continuation));
    }

    /**
     * Each call starts an independent coroutine, and nothing here cancels one that an earlier call
     * started.
     */
    public final void onBackendChosen(BackendOverrideItem backendOverrideItem) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ApplyBackendChoiceKt.applyBackendChoice(this, backendOverrideItem, continuation));
    }
}
