package com.dormevan.pico

import com.dormevan.pico.domain.eventManager.PicoEventManagerImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Commands are handled one at a time in the order received; this never returns normally, so only
 * an exception ends the loop.
 */
internal class CommandLoop(private val impl: PicoImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            val m = impl.commands.receive() // might suspend

            when (m) {
                is Command.AdditionalInfoChange -> {
                    val newInfo = m.info
                    impl.additionalInfo.add(newInfo)
                }
                is Command.EventChange -> {
                    // received a new event
                    val event = m.event
                    val value = m.value

                    // forward the event & value based on current state
                    when (impl.stateFlow.value) {
                        // Events arriving in DROP, or any unlisted state, are discarded.
                        Pico.State.DROP -> {}
                        Pico.State.STASH -> impl.sendEventToEventManager(event, value) // might suspend
                        Pico.State.UPLOAD -> impl.sendEventToEventManager(event, value) // might suspend
                        else -> {}
                    }
                }
                is Command.StateChange -> {
                    // we received a state update
                    val newValue = m.state

                    // if it's actually a new value
                    if (impl.stateFlow.value != newValue) {
                        // pass it to the event manager
                        (impl.eventManager as PicoEventManagerImpl).setState(newValue)

                        // update the state flow
                        impl.stateFlow.value = newValue
                    }
                }
            }
        }
    }
}
