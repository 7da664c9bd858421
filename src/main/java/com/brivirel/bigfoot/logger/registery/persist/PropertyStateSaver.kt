/*
 * Writes each tag's state map from the persistence into its preferences as JSON under the tag key,
 * with one applied edit per tag.
 */
package com.brivirel.bigfoot.logger.registery.persist

internal class PropertyStateSaver(private val persistence: PropertyStatePersistence) :
    (Int) -> Unit {

    override fun invoke(important: Int) {
        for (tag in persistence.states.keys) {
            persistence.preferences.edit()
                .putString(tag, persistence.gson.toJson(persistence.states[tag], persistence.mapType))
                .apply()
        }
    }
}
