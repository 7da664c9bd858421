/*
 * Names four password-related actions: export, open, delete and unblock.
 */
package com.brivirel.scanner.password

enum class PasswordAction {
    EXPORT, OPEN, DELETE, UNBLOCK
}
