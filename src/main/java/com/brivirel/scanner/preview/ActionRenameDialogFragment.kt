/*
 * Describes the navigation action R.id.action_renameDialogFragment, which passes a source, an
 * action and a file type as typed values, plus the current name and the isRoot flag. The arguments
 * getter writes each typed value as Parcelable or Serializable, depending on what its declared
 * class implements, and then writes the string and the flag. Equals and hashCode cover all five
 * fields in one order.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource

class ActionRenameDialogFragment(
  val source: RenameSource,
  val action: RenameAction,
  val type: RenameFileType,
  val currentName: String,
  val isRoot: Boolean
) : NavDirections {
  override val actionId: Int = R.id.action_renameDialogFragment

  /**
   * Each cast runs only after isAssignableFrom has confirmed the type, a runtime check the
   * compiler does not follow.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tested first, so a type that implements both is stored as Parcelable. If a
      // type implements neither, no entry is written for its key.
      if (Parcelable::class.java.isAssignableFrom(RenameSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(RenameSource::class.java)) {
        result.putSerializable("source", this.source as java.io.Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(RenameAction::class.java)) {
        result.putParcelable("action", this.action as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(RenameAction::class.java)) {
        result.putSerializable("action", this.action as java.io.Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(RenameFileType::class.java)) {
        result.putParcelable("type", this.type as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(RenameFileType::class.java)) {
        result.putSerializable("type", this.type as java.io.Serializable?)
      }
      result.putString("currentName", this.currentName)
      result.putBoolean("isRoot", this.isRoot)
      return result
    }

  /**
   * Folds the five field hashes left to right as result = 31 * result + next, using the fields
   * that equals compares, so equal actions hash alike.
   */
  override fun hashCode(): Int {
    var result = source.hashCode()
    result = 31 * result + action.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + currentName.hashCode()
    result = 31 * result + isRoot.hashCode()
    return result
  }

  @Suppress("RedundantIf")
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class.java != ActionRenameDialogFragment::class.java) return false

    other as ActionRenameDialogFragment

    if (source != other.source) return false
    if (action != other.action) return false
    if (type != other.type) return false
    if (currentName != other.currentName) return false
    if (isRoot != other.isRoot) return false

    return true
  }

  override fun toString(): String =
    "ActionRenameDialogFragment(source=$source, action=$action, type=$type, currentName=$currentName, isRoot=$isRoot)"
}
