package com.dormevan.spidersense.domain.internal

import com.dormevan.spidersense.domain.entities.SpiderSenseError

/**
 * Errors from each uploader built on poll become internal errors.
 */
internal class PollErrorHandler(private val spiderSense: SpiderSenseImpl) :
    (SpiderSenseError) -> Unit {
    override fun invoke(error: SpiderSenseError) {
        spiderSense.trackInternalError(error)
    }
}
