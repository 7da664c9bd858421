package com.dormevan.pico.domain.entities.additionalInfo.user;

import kotlin.coroutines.Continuation;

/**
 * An additional info provider for the user info to attach to the events.
 */
public interface UserAdditionalInfoProvider {

    /**
     * Provides the additional event info.
     *
     * @return the additional event Info
     */
    Object invoke(Continuation continuation);
}
