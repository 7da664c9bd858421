/*
 * Has the same shape as ActionAddToBusinessCard but targets action_createNewDoc. The caller gives
 * six values and documentPath is fixed at null. arguments packs all seven into a new Bundle on
 * each read, and equals, hashCode and toString compare by value.
 */
package com.brivirel.scanner.businessCard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

class ActionCreateNewDoc(
    public val startIntent: String,
    public val folderToPath: String,
    public val openingFromShortcut: Boolean,
    public val openingFromDoc: String,
    public val pageIndex: Int,
    public val startFromScreen: String
) : NavDirections {
  /**
   * This is always null for this action, but it is still written into the bundle. A reader that
   * treats a present key differently from a missing one, as fromBundle in
   * BusinessCardPreviewFragmentArgs does, finds the documentPath key present with a null value.
   */
  public val documentPath: String? = null

  public override val actionId: Int = R.id.action_createNewDoc

  public override val arguments: Bundle
    get() {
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
    // documentPath is always null, so it contributes 0 and only the other six values can tell two
    // instances apart. pageIndex is added directly: values 2 and 3 differ by 1 at that step and by
    // 31 after the startFromScreen step.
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
    return "ActionCreateNewDoc(documentPath=$documentPath, startIntent=$startIntent, " +
        "folderToPath=$folderToPath, openingFromShortcut=$openingFromShortcut, " +
        "openingFromDoc=$openingFromDoc, pageIndex=$pageIndex, startFromScreen=$startFromScreen)"
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ActionCreateNewDoc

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
