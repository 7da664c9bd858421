package com.dormevan.uicomponent.paywall.playful

import com.dormevan.uicomponent.paywall.playful.internal.entities.ChosenBox
import com.dormevan.uicomponent.paywall.playful.internal.entities.ChosenState
import com.dormevan.uicomponent.paywall.playful.internal.entities.EndState
import com.dormevan.uicomponent.paywall.playful.internal.entities.PlayfulViewState
import com.dormevan.uicomponent.paywall.playful.internal.entities.PresentationState
import com.dormevan.uicomponent.paywall.playful.internal.entities.ShufflingState
import com.dormevan.uicomponent.paywall.playful.internal.entities.StartState

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ViewModel for the Playful paywall.
 * Holds the view state and advances the animation steps.
 */
internal class PlayfulViewModel {
    private val mutableState = MutableStateFlow(
        PlayfulViewState(
            0,
            isConfirmingClose = false,
            animationState = StartState.INSTANCE
        )
    )
    val state = mutableState

    fun advanceStep() {
        // Order is Start, Presentation, Shuffling; Chosen goes to End. Shuffling and End return
        // without emitting, so repeated calls never move past Shuffling.
        val nextState = when (state.value.animationState) {
            is StartState -> PresentationState.INSTANCE
            is PresentationState -> ShufflingState.INSTANCE
            is ChosenState -> EndState.INSTANCE
            is EndState -> return
            is ShufflingState -> return
            else -> return
        }
        // copy keeps isConfirmingClose and the other fields; only the animation step changes.
        mutableState.value = state.value.copy(animationState = nextState)
    }

    /** The user picked [box] in the game: its opening animation plays, then the end screen follows. */
    fun onBoxChosen(box: ChosenBox) {
        mutableState.value = state.value.copy(animationState = ChosenState(box))
    }

    /** The user picked the plan at [index] on the end screen. */
    fun onSubscriptionClicked(index: Int) {
        mutableState.value = state.value.copy(selectedProductIndex = index)
    }

    internal fun toggleLoading() {
        // Flips the flag on each call, so two calls restore the original value.
        mutableState.value = state.value.copy(isConfirmingClose = !state.value.isConfirmingClose)
        if (state.value.isConfirmingClose) {
        }
    }
}
