/*
 * Immutable bundle of a session launch's kind, optional URL and free-form options.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.model.events.SessionFlow.LaunchOptions.SessionLaunchType

data class LaunchOptions(
    val type: SessionLaunchType,
    val url: String?,
    val options: Map<String, Any?>,
)
