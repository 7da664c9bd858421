package com.dormevan.pico

import com.dormevan.pico.domain.eventManager.PicoEventManagerImpl

/**
 * The [PicoCommandLoop] is the main event loop of [PicoImpl].
 *
 * It runs indefinitely and responds to the commands received on the channel [PicoImpl.eventChannel].
 */
internal class PicoCommandLoop(private val picoImpl: PicoImpl) {

    suspend fun run() {
        // This loop never returns. It suspends on receive, so commands are handled one at a time
        // in channel order.
        while (true) {
            when (val command = picoImpl.eventChannel.receive()) {
                is PicoValueEvent ->
                    if (picoImpl.stateFlow.value == Pico.State.STASH || picoImpl.stateFlow.value == Pico.State.UPLOAD) {
                        picoImpl.sendEventToEventManager(command.event, command.value)
                    }

                is PicoUserInfoEvent -> picoImpl.userInfos.add(command.userInfo)

                is PicoStateEvent -> {
                    // Repeating the current state does nothing.
                    val assignmentResult = command.state != picoImpl.stateFlow.value
                    if (assignmentResult) {
                        // we want to notify the event manager that the state changed
                        (picoImpl.eventManager as PicoEventManagerImpl).setState(command.state)

                        // finally, update the state
                        picoImpl.stateFlow.value = command.state
                    }
                }
            }
        }
    }
}
