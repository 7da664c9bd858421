/*
 * Pairs a segment's numeric index with a name that may be null.
 */
package com.dormevan.experiments.domain

data class Segment(
    val index: Int,
    val name: String?
)
