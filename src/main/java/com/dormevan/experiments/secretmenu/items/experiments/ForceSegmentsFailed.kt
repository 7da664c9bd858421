/*
 * Event sent when forcing segments fails; it carries the error as log text.
 */
package com.dormevan.experiments.secretmenu.items.experiments

data class ForceSegmentsFailed(
    val error: String,
) : ExperimentsEvent
