/*
 * Describes navigation to the action_addToBusinessCard destination together with seven arguments,
 * so a NavController can be given one object instead of a raw bundle. The arguments getter builds
 * a Bundle keyed by the property names, and equals, hashCode and toString treat two instances with
 * the same seven values as the same navigation.
 */
package com.brivirel.scanner.businessCard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

class ActionAddToBusinessCard(
    public val documentPath: String?,
    public val startIntent: String,
    public val folderToPath: String,
    public val openingFromShortcut: Boolean,
    public val openingFromDoc: String,
    public val pageIndex: Int,
    public val startFromScreen: String
) : NavDirections {
  public override val actionId: Int = R.id.action_addToBusinessCard

  public override val arguments: Bundle
    get() {
      // Each read creates a new Bundle, so changes a caller makes to one returned bundle do not
      // reach the next one. A null documentPath is stored as a null string under its key.
      val result = Bundle()
      result.putString("startIntent", this.startIntent)
      result.putString("documentPath", this.documentPath)
      result.putString("folderToPath", this.folderToPath)
      result.putBoolean("openingFromShortcut", this.openingFromShortcut)
      result.putString("openingFromDoc", this.openingFromDoc)
      result.putInt("pageIndex", this.pageIndex)
      result.putString("startFromScreen", this.startFromScreen)
      return result
    }

  public override fun hashCode(): Int {
    // documentPath is nullable, and Kotlin's hashCode on a null reference yields 0, so an instance
    // without a path still hashes. Each later field is folded in as 31 * previous + field hash.
    var result = documentPath.hashCode()
    result = 31 * result + startIntent.hashCode()
    result = 31 * result + folderToPath.hashCode()
    result = 31 * result + openingFromShortcut.hashCode()
    result = 31 * result + openingFromDoc.hashCode()
    result = 31 * result + pageIndex
    result = 31 * result + startFromScreen.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionAddToBusinessCard(documentPath=$documentPath, startIntent=$startIntent, " +
        "folderToPath=$folderToPath, openingFromShortcut=$openingFromShortcut, " +
        "openingFromDoc=$openingFromDoc, pageIndex=$pageIndex, startFromScreen=$startFromScreen)"
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ActionAddToBusinessCard

    if (documentPath != other.documentPath) return false
    if (startIntent != other.startIntent) return false
    if (folderToPath != other.folderToPath) return false
    if (openingFromShortcut != other.openingFromShortcut) return false
    if (openingFromDoc != other.openingFromDoc) return false
    if (pageIndex != other.pageIndex) return false
    if (startFromScreen != other.startFromScreen) return false

    return true
  }
}
