/*
 * Carries the arguments for opening the create-name dialog: a rename source, action and file type,
 * plus the current name and a root flag. These are turned into a Bundle under fixed keys, paired
 * with the dialog's action id.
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

data class CreateNameDialogDirections(
    val source: RenameSource,
    val action: RenameAction,
    val type: RenameFileType,
    val currentName: String,
    val isRoot: Boolean) : NavDirections {
    override val arguments: Bundle get() {
        return Bundle().apply {
            // Each of the three typed values is stored as Parcelable if its class implements
            // Parcelable, and otherwise as Serializable. If its class is neither, that key is left
            // out of the Bundle entirely.
            if (Parcelable::class.java.isAssignableFrom(RenameSource::class.java)) {
                putParcelable("source", source as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RenameSource::class.java)) {
                putSerializable("source", source as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(RenameAction::class.java)) {
                putParcelable("action", action as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RenameAction::class.java)) {
                putSerializable("action", action as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(RenameFileType::class.java)) {
                putParcelable("type", type as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RenameFileType::class.java)) {
                putSerializable("type", type as Serializable?)
            }
            // The two plain values are always written, whatever happened to the three typed ones.
            putString("currentName", currentName)
            putBoolean("isRoot", isRoot)
        }
    }

    override val actionId: Int get() {
        return R.id.action_createNameDialogFragment
    }

    /**
     * The text uses the action's name, not the class name.
     */
    override fun toString(): String {
        return "ActionCreateNameDialogFragment(source=$source, action=$action, type=$type" +
                ", currentName=$currentName, isRoot=$isRoot)"
    }
}
