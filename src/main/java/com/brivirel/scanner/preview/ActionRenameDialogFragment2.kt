/*
 * Describes the navigation action to the rename dialog with five values: the rename source, the
 * action, the file type, the current name and the isRoot flag. Each read of arguments builds a new
 * Bundle. Each of the three rename values is written as Parcelable when its declared class
 * implements that interface, and otherwise as Serializable when its class implements that one. The
 * name and the flag are written directly.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import java.io.Serializable

data class ActionRenameDialogFragment2(
    val source: RenameSource,
    val action: RenameAction,
    val type: RenameFileType,
    val currentName: String,
    val isRoot: Boolean
) : NavDirections {
    override val actionId = R.id.action_renameDialogFragment

    override val arguments: Bundle
        @SuppressWarnings("CyclomaticComplexMethod")
        get() {
            val result = Bundle()
            // Each of the three checks tests the declared class, not the runtime object, so every
            // call takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(RenameSource::class.java)) {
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
            // currentName and isRoot are plain values and are stored under their own names without
            // any type check.
            result.putString("currentName", this.currentName)
            result.putBoolean("isRoot", this.isRoot)
            return result
        }

    /**
     * The overridden toString prints the name ActionRenameDialogFragment rather than this class's
     * own name. equals and hashCode are still the data-class versions built from all five values.
     */
    override fun toString(): String =
        "ActionRenameDialogFragment(source=$source, action=$action, type=$type, " +
                "currentName=$currentName, isRoot=$isRoot)"
}
