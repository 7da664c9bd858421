package com.dormevan.spidersense.domain.internal

/**
 * Handles incoming items within the [SpiderSenseImpl]'s domain channel.
 *
 * Forwards or updates various [SpiderSenseImpl] components based
 * on the instance of the passed [DomainBase].
 *
 * @param item The [DomainBase] instance that is to be handled
 * within the [SpiderSenseImpl] 's domain channel.
 */
internal suspend fun SpiderSenseImpl.handleDomainItem(item: DomainBase) = when (item) {
    is TrackDebugEvent -> with(item) {
        // This when is an expression body with no else, so every DomainBase subtype needs a branch
        // here.
        eventProcessor.processEvent(debugEvent, isSpoonerEvent, isMetaEvent, isPremiumUserEvent, userExperiments)
    }
    is RegisterInfoProvider -> eventProcessor.infoProviders.add(item.infoProvider)
}
