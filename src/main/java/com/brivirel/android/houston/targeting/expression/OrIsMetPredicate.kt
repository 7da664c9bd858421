/*
 * Counts an expression as met for the OR combination when its isValid() returns true.
 */
package com.brivirel.android.houston.targeting.expression

val OrIsMetPredicate: (TargetingExpression) -> Boolean = { it.isValid() }
