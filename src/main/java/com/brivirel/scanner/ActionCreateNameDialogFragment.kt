/*
 * Describes the navigation step that opens the name dialog, carrying the rename source, action and
 * file type along with the current name and a root flag. The three rename values are not plain
 * strings or numbers, so the getter chooses how to store each one by checking at run time which
 * interface its declared class implements.
 */
package com.brivirel.scanner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import java.io.Serializable

public data class ActionCreateNameDialogFragment(
    public val source: RenameSource,
    public val action: RenameAction,
    public val type: RenameFileType,
    public val currentName: String,
    public val isRoot: Boolean
) : NavDirections {
  override public val actionId: Int = R.id.action_createNameDialogFragment

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a class that implements both interfaces is stored as a
      // Parcelable. A class that implements neither has no entry written under its key.
      if (Parcelable::class.java.isAssignableFrom(RenameSource::class.java)) {
        // This cast cannot fail, because the class check just above has already confirmed the type
        // implements Parcelable.
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RenameSource::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(RenameAction::class.java)) {
        result.putParcelable("action", this.action as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RenameAction::class.java)) {
        result.putSerializable("action", this.action as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(RenameFileType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RenameFileType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      }
      // Plain values are written directly, with no type check.
      result.putString("currentName", this.currentName)
      result.putBoolean("isRoot", this.isRoot)
      return result
    }
}
