/*
 * Navigation action to the rename dialog that packs its five values into a Bundle under fixed
 * keys. Each of source, action and type is stored as Parcelable or Serializable, depending on
 * which interface its declared class implements at run time.
 */
package com.brivirel.scanner.camera.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import java.io.Serializable

data class ActionRenameDialogFragment(val source: RenameSource, val action: RenameAction, val type: RenameFileType,
                                 val currentName: String, val isRoot: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_renameDialogFragment
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is made on the declared class, not the instance. If a class were neither
        // Parcelable nor Serializable, its key would be left out of the Bundle without any error.
        if (Parcelable::class.java.isAssignableFrom(RenameSource::class.java)) {
            result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RenameSource::class.java)) {
            result.putSerializable("source", this.source)
        }
        if (Parcelable::class.java.isAssignableFrom(RenameAction::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RenameAction::class.java)) {
            result.putSerializable("action", this.action)
        }
        if (Parcelable::class.java.isAssignableFrom(RenameFileType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RenameFileType::class.java)) {
            result.putSerializable("type", this.type)
        }
        // Plain values go in directly, so the receiving side reads them back under the same string
        // keys.
        result.putString("currentName", this.currentName)
        result.putBoolean("isRoot", this.isRoot)
        return result
    }
}
