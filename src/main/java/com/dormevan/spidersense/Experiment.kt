package com.dormevan.spidersense

/**
 * An experiment the user takes part in, and the segment they are in; events carry it as
 * "name/segment".
 */
data class Experiment(val name: String, val segment: String)
