/*
 * Holds the last accepted terms version and the last acknowledged privacy notice version, either
 * possibly null.
 */
package com.dormevan.legal.model

data class UserInfo(
    val lastAcceptedTosVersion: String?,
    val lastAcknowledgedPnVersion: String?
)
