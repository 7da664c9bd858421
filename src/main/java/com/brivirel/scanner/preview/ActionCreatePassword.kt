/*
 * Describes the navigation action R.id.action_createPassword, which carries a caller-given
 * document path and a source fixed to "DocView". Each read of arguments builds a fresh Bundle that
 * holds both values under keys matching the property names, and equals and hashCode cover the same
 * two fields.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

class ActionCreatePassword(
  val documentPath: String
) : NavDirections {
  /**
   * Not a constructor parameter, so every instance holds "DocView" and equality in effect rests on
   * documentPath alone.
   */
  val source: String = "DocView"

  override val actionId: Int = R.id.action_createPassword

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("documentPath", this.documentPath)
      result.putString("source", this.source)
      return result
    }

  override fun hashCode(): Int {
    var result = documentPath.hashCode()
    result = 31 * result + source.hashCode()
    return result
  }

  @Suppress("RedundantIf")
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class.java != ActionCreatePassword::class.java) return false

    other as ActionCreatePassword

    if (documentPath != other.documentPath) return false
    if (source != other.source) return false

    return true
  }

  override fun toString(): String = "ActionCreatePassword(documentPath=$documentPath, source=$source)"
}
