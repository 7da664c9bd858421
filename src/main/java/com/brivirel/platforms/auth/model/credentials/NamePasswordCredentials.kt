/*
 * Holds a username and password together as one immutable value.
 */
package com.brivirel.platforms.auth.model.credentials

internal data class NamePasswordCredentials(val username: String, val password: String)
