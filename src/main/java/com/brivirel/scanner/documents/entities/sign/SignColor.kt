/*
 * Enumerates signature ink choices: three named colors plus Color.
 */
package com.brivirel.scanner.documents.entities.sign

enum class SignColor { Black, Blue, Red, Color }
