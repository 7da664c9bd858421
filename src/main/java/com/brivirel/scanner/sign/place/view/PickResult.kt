/*
 * Outcome of a touch-down pick: same sign, another sign, or none.
 */
package com.brivirel.scanner.sign.place.view

enum class PickResult {
  SameSignPicked,
  NewSignPicked,
  NothingPicked
}
