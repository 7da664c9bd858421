package com.dormevan.spidersense.domain.configuration

import com.dormevan.spidersense.domain.entities.SendDecision
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import kotlinx.coroutines.flow.Flow

/**
 * Where the upload decisions come from: each one says whether and how to send the stored events.
 */
internal interface Configuration {
    fun configurationFlow(callback: (SpiderSenseError) -> Unit): Flow<SendDecision>
}
