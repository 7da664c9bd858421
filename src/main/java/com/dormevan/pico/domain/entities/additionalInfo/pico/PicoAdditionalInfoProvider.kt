package com.dormevan.pico.domain.entities.additionalInfo.pico

/**
 * Provides the additional info that Pico attaches to every event.
 */
internal interface PicoAdditionalInfoProvider {
    suspend operator fun invoke(): PicoAdditionalInfo
}
