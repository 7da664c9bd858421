/*
 * Builds the secret menu main screen state. A boolean flow and the repository's items are combined
 * through a transform into one StateFlow. That flow starts from a header carrying the lazily built
 * title and an empty item list. A separate bounded channel carries one-off events, which are read
 * through eventFlow.
 */
package com.dormevan.secretmenu.ui.mainscreen;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.dormevan.secretmenu.domain.SecretMenuItemsRepository;
import com.dormevan.secretmenu.domain.SecretMenuItemsRepositoryImpl;
import com.dormevan.secretmenu.domain.usecases.GetAppNameUseCase;
import com.dormevan.secretmenu.domain.usecases.impl.GetAppNameUseCaseImpl;
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuHeaderUIState;
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuUIState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The [ViewModel] of the secret menu main screen: it exposes the UI state built from the
 * repository items and a buffered channel of events.
 */

public final class SecretMenuViewModel extends ViewModel {

    public final SecretMenuItemsRepository repository;

    public final Lazy lazySecretMenuMainTitle;

    public final StateFlow<SecretMenuUIState> uiState;
    public final Channel<SecretMenuEvent> events;
    public final Flow<SecretMenuEvent> eventFlow;


    public SecretMenuViewModel(StateFlow<Boolean> savedStateHandle, SecretMenuItemsRepository repository, GetAppNameUseCaseImpl appInfoUseCase, GetAppNameUseCase apiInfoUseCase, final String spoonerEnabled) {
        this.repository = repository;
        // The title is computed at most once from the two use cases. The default state below reads
        // it, so it is built during construction.
        this.lazySecretMenuMainTitle = LazyKt.lazy(new SecretMenuMainTitle(appInfoUseCase, apiInfoUseCase));


        final SecretMenuUIState defaultUiState = new SecretMenuUIState(
                new SecretMenuHeaderUIState((String) this.lazySecretMenuMainTitle.getValue(), false),
                EmptyList.INSTANCE);

        // Eagerly starts collecting as soon as the ViewModel exists, even before any screen
        // observes uiState.
        SharingStarted sharingStarted = SharingStarted.Companion.getEagerly();

        // repository must be a SecretMenuItemsRepositoryImpl, because the cast throws
        // ClassCastException for any other implementation.
        MutableStateFlow items = SecretMenuViewModelUiStateKt.itemsOf((SecretMenuItemsRepositoryImpl) repository);
        StateFlow mutableState = FlowKt.asStateFlow(items);
        kotlin.jvm.functions.Function3 uiStateTransform = SecretMenuViewModelUiStateKt.uiStateOf(this, spoonerEnabled);
        // uiState is built from savedStateHandle, the items and uiStateTransform, lives in
        // viewModelScope, and starts as defaultUiState.
        this.uiState = FlowKt.stateIn(FlowKt.combine(savedStateHandle, mutableState, uiStateTransform), ViewModelKt.getViewModelScope(this), sharingStarted, defaultUiState);

        // Holds up to 10 unread events; an 11th send drops the oldest event instead of suspending
        // the sender.
        this.events = ChannelKt.Channel(10, BufferOverflow.DROP_OLDEST, null);
        // Each event from the channel reaches only one collector, unlike a shared flow.
        this.eventFlow = FlowKt.receiveAsFlow(this.events);

    }

    /** The screen's title: the app's name and version. */
    public final String getSecretMenuMainTitle() {
        // Reads the same lazy value, so repeated calls do not rebuild the title.
        return (String) this.lazySecretMenuMainTitle.getValue();
    }
}
