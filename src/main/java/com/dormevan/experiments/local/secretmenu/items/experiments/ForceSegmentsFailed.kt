/*
 * Failure event carrying a message, with a fixed default text.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

internal data class ForceSegmentsFailed(
    val error: String = "No segments were updated.",
) : SegmentsError
