/*
 * Describes one navigation action for the navigation library: actionId names the action, and
 * arguments builds a new Bundle holding only the key source, always set to "DocView".
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

class ActionCheckPassword : NavDirections {
  val source: String = "DocView"

  override val actionId: Int = R.id.action_checkPassword

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("source", this.source)
      return result
    }

  override fun hashCode(): Int = source.hashCode()

  @Suppress("RedundantIf")
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Because source never varies and the exact class is required, any two instances compare equal
    // and share one hash.
    if (other == null || other::class.java != ActionCheckPassword::class.java) return false

    other as ActionCheckPassword

    if (source != other.source) return false

    return true
  }

  override fun toString(): String = "ActionCheckPassword(source=$source)"
}
