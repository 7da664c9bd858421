package com.dormevan.spidersense.domain.entities

/**
 * One UploadDecision outcome; data-class equality and copy cover all four fields, including the
 * untyped rules list.
 */
public data class Upload(
    /**
     * The identification of the user
     */
    val userId: String,
    /**
     * The rules to apply to the upload
     */
    val rules: List<Any>,
    /**
     * A flag indicating whether to delegate the sampling to the backend-side
     */
    val shouldBackendSample: Boolean,
    /**
     * The interval before sending the next batch, if any
     */
    val sendNextBatchIntervalMillis: Long?
) : SendDecision
