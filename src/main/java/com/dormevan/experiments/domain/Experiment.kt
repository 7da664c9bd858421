/*
 * Domain model of an experiment, its assigned segment, optional state and compatibility.
 */
package com.dormevan.experiments.domain

public data class Experiment(
    public val name: String,
    public val segment: Segment?,
    public val state: State?,
    public val isCompatible: Boolean?,
    public val segments: List<Segment>,
) {
    /**
     * sortOrder ranks states from 1 for DRAFT to 4 for COMPLETED.
     */
    public enum class State(public val sortOrder: Int) {
        DRAFT(1),
        RUNNING(2),
        OBSERVING(3),
        COMPLETED(4),
    }
}
