/*
 * Navigation to action_openLibrary with a start intent, an optional array of URI strings, a path
 * and a shortcut flag. Because uris is an array, equality, hashing and the text form use its
 * contents rather than its identity.
 */
package com.brivirel.scanner.businessCard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

class ActionOpenLibrary(
    public val startIntent: String,
    public val uris: Array<String>?,
    public val path: String,
    public val openingFromShortcut: Boolean
) : NavDirections {
  public override val actionId: Int = R.id.action_openLibrary

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("startIntent", this.startIntent)
      result.putStringArray("uris", this.uris)
      result.putString("path", this.path)
      result.putBoolean("openingFromShortcut", this.openingFromShortcut)
      return result
    }

  public override fun hashCode(): Int {
    var result = startIntent.hashCode()
    // contentHashCode on a null array yields 0, and contentEquals treats two null arrays as equal,
    // so a null uris compares like any other value. Two different arrays that hold the same
    // strings in the same order give equal instances.
    result = 31 * result + uris.contentHashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + openingFromShortcut.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionOpenLibrary(startIntent=$startIntent, uris=${uris.contentToString()}, " +
        "path=$path, openingFromShortcut=$openingFromShortcut)"
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ActionOpenLibrary

    if (startIntent != other.startIntent) return false
    if (!uris.contentEquals(other.uris)) return false
    if (path != other.path) return false
    if (openingFromShortcut != other.openingFromShortcut) return false

    return true
  }
}
