package com.dormevan.pico.domain.uploader.internal.adapter

import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import com.dormevan.pico.domain.internal.PicoInternalEvent

/**
 * Turns a stored event into the form that is uploaded, stamped with the time of the request.
 */
internal interface EventUploadAdapter {
    fun adapt(event: PicoInternalEvent, requestTimestamp: Double): PicoNetworkEvent
}
