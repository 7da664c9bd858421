/*
 * Provider that always returns the SpiderSense instance passed at construction time.
 */
package com.dormevan.theirs

import com.dormevan.spidersense.SpiderSense

internal class TheirsSpiderSenseProvider(private val spidersense: SpiderSense) : () -> SpiderSense {

    override fun invoke(): SpiderSense {
        return spidersense
    }
}
