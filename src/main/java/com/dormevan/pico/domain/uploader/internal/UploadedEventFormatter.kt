/*
 * Formats one network event as its string form, prefixed by a tab character.
 */
package com.dormevan.pico.domain.uploader.internal

import com.dormevan.pico.domain.entities.network.PicoNetworkEvent

internal object UploadedEventFormatter : (PicoNetworkEvent) -> String {
    override fun invoke(event: PicoNetworkEvent): String = "\t$event"
}
