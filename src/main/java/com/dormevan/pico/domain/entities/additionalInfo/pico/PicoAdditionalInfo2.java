package com.dormevan.pico.domain.entities.additionalInfo.pico;

/**
 * Additional info provided to pico.
 */
public interface PicoAdditionalInfo2 {
}
