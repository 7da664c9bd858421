/*
 * Three signature modes; declaration order sets the ordinals and the values() order.
 */
package com.brivirel.scanner.preview

enum class SignatureWorkMode {
    PICK, CREATE, EDIT
}
