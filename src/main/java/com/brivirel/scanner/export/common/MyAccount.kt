/*
 * Holds a stored account; isEmailEmpty treats a null and an empty email alike.
 */
package com.brivirel.scanner.export.common

data class MyAccount(
    val email: String?,
    val type: String?,
) {

    val isEmailEmpty: Boolean
        get() = email.isNullOrEmpty()
}
