/*
 * Counts an expression as met for the AND combination when its isValid() returns true.
 */
package com.brivirel.android.houston.targeting.expression

val AndIsMetPredicate: (TargetingExpression) -> Boolean = { it.isValid() }
