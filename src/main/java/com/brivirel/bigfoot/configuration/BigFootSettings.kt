/*
 * Holds the mutable settings that module initialization fills in field by field after the
 * no-argument constructor. The constructor starts every field at an empty, zero or false value
 * with the production environment. toString prints the fields under a label that differs from the
 * class name.
 */
package com.brivirel.bigfoot.configuration

import com.brivirel.android.config.DistributionType

/**
 * BigFoot module configuration.
 */
data class BigFootSettings(
    var submitUrl: String,
    var appSku: String,
    var environment: Environment,
    var distributionType: DistributionType,
    var parameters: Map<*, *>,
    var eventsBatchSendingInterval: Long,
    var eventsBatchSize: Int,
    var eventsBatchMaxSize: Int,
    var sendPayloadWithoutEvents: Boolean
) {
    /**
     * Zero batch values set here are not floored; a caller that skips assigning them keeps
     * interval, size and max size at 0.
     */
    constructor() : this(
        submitUrl = "",
        appSku = "",
        environment = Environment.PRODUCTION,
        distributionType = DistributionType.GOOGLE,
        parameters = emptyMap<String, String>(),
        eventsBatchSendingInterval = 0L,
        eventsBatchSize = 0,
        eventsBatchMaxSize = 0,
        sendPayloadWithoutEvents = false
    )

    // Printed under the BigFootConfig label
    override fun toString(): String =
        "BigFootConfig(submitUrl=$submitUrl, appSku=$appSku, environment=$environment, " +
            "distributionType=$distributionType, parameters=$parameters, " +
            "eventsBatchSendingInterval=$eventsBatchSendingInterval, eventsBatchSize=$eventsBatchSize, " +
            "eventsBatchMaxSize=$eventsBatchMaxSize, sendPayloadWithoutEvents=$sendPayloadWithoutEvents)"
}
