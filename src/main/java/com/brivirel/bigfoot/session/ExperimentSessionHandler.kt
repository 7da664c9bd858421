/*
 * Records each distinct A/B test event as a string map with a date, kept as a JSON list under the
 * "experiments" user property.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.LocalSessionStore
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.util.BigFootUtils
import com.brivirel.bigfoot.model.events.validation.toISOString
import timber.log.Timber

/**
 * Handle ab tests events and save data to experiments
 */
internal class ExperimentSessionHandler(
    private val localStorage: LocalSessionStore
) : EventHandler {

    override fun onEvent(event: BigFootEvent) {
        val currentList = localStorage.preferences.prefs.getString("experiments", null)?.let {
            BigFootUtils.parseObjectList(it)?.toMutableList()
        } ?: mutableListOf()
        val experiment = BigFootUtils.bundleToStringMap(event.data).toMutableMap()
        // The match is checked before the date is added, so a stored entry counts as the same
        // experiment when it holds all of the event's keys with equal values; {id=a, group=b}
        // matches a stored {id=a, group=b, date=...} and is not added again.
        if (currentList.none { item -> experiment.keys.all { key -> experiment[key] == item[key] } }) {
            experiment["date"] = event.timestamp.toISOString()
            @Suppress("UNCHECKED_CAST")
            currentList.add(experiment as Map<String, String>)
            val result = BigFootUtils.toJsonString(currentList)
            localStorage.saveUserProperties(
                mapOf("experiments" to result)
            )
        } else {
            Timber.tag("BigFoot").d("Experiment already recorded")
        }
    }
}
