/*
 * Carries the seven arguments for the move from the library screen to document preview, packing
 * them into a Bundle under fixed keys for the Navigation component. Equality and hashing cover
 * every property, so two instances built with the same arguments compare equal.
 */
package com.brivirel.scanner

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

class LibraryToPreviewNavDirections(
  public val startIntent: String,
  public val documentPath: String,
  public val fromScreen: String,
  public val pageIndex: Int,
  public val openingFromShortcut: Boolean,
  public val libView: String?,
  public val forRecognize: Boolean
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_libraryFragment_to_documentPreviewFragment


  /**
   * A new Bundle is built on every read, and libView may be stored as null.
   */
  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("startIntent", this.startIntent)
      result.putString("documentPath", this.documentPath)
      result.putString("fromScreen", this.fromScreen)
      result.putInt("pageIndex", this.pageIndex)
      result.putBoolean("openingFromShortcut", this.openingFromShortcut)
      result.putString("libView", this.libView)
      result.putBoolean("forRecognize", this.forRecognize)
      return result
    }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LibraryToPreviewNavDirections) return false

    if (startIntent != other.startIntent) return false
    if (documentPath != other.documentPath) return false
    if (fromScreen != other.fromScreen) return false
    if (pageIndex != other.pageIndex) return false
    if (openingFromShortcut != other.openingFromShortcut) return false
    if (libView != other.libView) return false
    if (forRecognize != other.forRecognize) return false

    return true
  }

  /**
   * Uses the 31-multiplier scheme over all seven fields in declaration order, matching equals,
   * with a null libView contributing 0 and overflow wrapping silently. Directions that differ only
   * in pageIndex, say 2 versus 3, end up 29791 apart, because three more multiplications by 31
   * follow that step.
   */
  override fun hashCode(): Int {
    var result = startIntent.hashCode()
    result = 31 * result + documentPath.hashCode()
    result = 31 * result + fromScreen.hashCode()
    result = 31 * result + pageIndex
    result = 31 * result + openingFromShortcut.hashCode()
    result = 31 * result + (libView?.hashCode() ?: 0)
    result = 31 * result + forRecognize.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionLibraryFragmentToDocumentPreviewFragment(startIntent=$startIntent, documentPath=$documentPath, fromScreen=$fromScreen, pageIndex=$pageIndex, openingFromShortcut=$openingFromShortcut, libView=$libView, forRecognize=$forRecognize)"
}
