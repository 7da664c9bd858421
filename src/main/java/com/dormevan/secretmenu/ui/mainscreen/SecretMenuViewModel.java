package com.dormevan.secretmenu.ui.mainscreen;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.dormevan.secretmenu.domain.SecretMenuItemsRepository;
import com.dormevan.secretmenu.domain.SecretMenuItemsRepositoryImpl;
import com.dormevan.secretmenu.domain.usecases.AppInfoUseCase;
import com.dormevan.secretmenu.domain.usecases.impl.AppInfoUseCaseImpl;
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuHeaderUIState;
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuUIState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.h0;
import kotlinx.coroutines.flow.l0;
import kotlinx.coroutines.flow.n_2;
import kotlinx.coroutines.flow.t0;
import kotlinx.coroutines.flow.z0;

/**
 * The [ViewModel] of the secret menu main screen: it exposes the UI state built from the
 * repository items and a buffered channel of events.
 */

public final class SecretMenuViewModel extends ViewModel {

    public final SecretMenuItemsRepository repository;

    public final Lazy secretMenuMainTitle$delegate;

    public final l0 uiState;
    public final kotlinx.coroutines.channels.d events;
    public final kotlinx.coroutines.flow.f eventFlow;


    public SecretMenuViewModel(kotlinx.coroutines.flow.k_2 savedStateHandle, SecretMenuItemsRepository repository, AppInfoUseCaseImpl appInfoUseCase, AppInfoUseCase apiInfoUseCase, final String spoonerEnabled) {
        this.repository = repository;
        // The title is computed from both app info use cases only on the first getValue.
        this.secretMenuMainTitle$delegate = LazyKt.lazy(new SecretMenuViewModel$secretMenuMainTitle$2(appInfoUseCase, apiInfoUseCase));


        // Reading the lazy title here forces it during construction; the default state has no
        // items and a false header flag.
        final SecretMenuUIState defaultUiState = new SecretMenuUIState(
                new SecretMenuHeaderUIState((String) this.secretMenuMainTitle$delegate.getValue(), false),
                EmptyList.INSTANCE);

        t0 sharingStarted = t0.if_;

        // The repository must be a SecretMenuItemsRepositoryImpl; any other implementation throws
        // ClassCastException here.
        z0 items = ((SecretMenuItemsRepositoryImpl) repository).items;
        l0 mutableState = new l0(items);
        SecretMenuViewModel$uiState$1 function3 = new SecretMenuViewModel$uiState$1(spoonerEnabled, this,null);
        // uiState is built from savedStateHandle, the items and function3, lives in
        // viewModelScope, and starts as defaultUiState.
        this.uiState = n_2.super_(new h0(savedStateHandle,mutableState, function3), ViewModelKt.getViewModelScope(this), sharingStarted, defaultUiState);

        // BufferOverflow.DROP_OLDEST means that when the buffer is full, the oldest pending event
        // is discarded instead of suspending the sender.
        this.events = org.chromium.support_lib_boundary.util.a_2.do_(10,BufferOverflow.DROP_OLDEST,4);
        this.eventFlow= new kotlinx.coroutines.flow.f(this.events, false);

    }
}
