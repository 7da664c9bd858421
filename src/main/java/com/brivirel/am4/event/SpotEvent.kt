/*
 * Turns a Spot into a SPOT AmEvent. It writes name and type first, then the remaining params,
 * dropping any name or type keys from params so they cannot clash with those two.
 */
package com.brivirel.am4.event

internal class SpotEvent(spot: Spot) : AmEvent("SPOT") {

    override fun getEventType() = AmEventType.SPOT

    init {
        putNullableString("name", spot.name)
        putNullableString("type", spot.type.type)

        val mutableParams = LinkedHashMap(spot.params)
        mutableParams.remove("name")
        mutableParams.remove("type")
        mutableParams.forEach { putNullableString(it.key as String, it.value as String) }
    }
}
