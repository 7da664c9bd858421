/*
 * Declares an empty marker interface for log events, which @Keep protects from code shrinking.
 */
package com.brivirel.scanner.logging

import androidx.annotation.Keep

@Keep
interface Event
