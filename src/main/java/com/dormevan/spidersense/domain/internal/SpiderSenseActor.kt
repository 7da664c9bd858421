/*
 * Dispatches actor items: TrackDebugEvent goes to eventProcessor.processEvent,
 * RegisterInfoProvider is appended to eventProcessor.infoProviders, and any other InternalBase
 * item is ignored.
 */
package com.dormevan.spidersense.domain.internal

@Suppress("TooGenericExceptionCaught")
internal suspend fun SpiderSenseImpl.handleItem(item: InternalBase) {
    when (item) {
        is TrackDebugEvent -> {
            eventProcessor.processEvent(
                debugEvent = item.debugEvent,
                isSpoonerEvent = item.isSpoonerEvent,
                isMetaEvent = item.isMetaEvent,
                userExperiments = item.userExperiments
            )
        }

        is RegisterInfoProvider -> {
            eventProcessor.infoProviders.add(item.infoProvider)
        }
    }
}
