package com.brivirel.scanner.di

/**
 * Whether SpiderSense sends events while neither a setup reply nor cached settings are at hand:
 * it does not, so events wait until the server's sampling rules are known.
 */
val shouldSendEventsWhenSetupResponseNotPresent: suspend () -> Boolean = { false }
