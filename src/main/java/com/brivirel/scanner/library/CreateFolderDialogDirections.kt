/*
 * Packs the five arguments for the create-folder dialog action into a Bundle under fixed keys and
 * gives the object value semantics. The source, action and type values are each stored through
 * whichever of Parcelable or Serializable their declared class implements, which is checked at
 * runtime through reflection. The current name goes in as a plain string and the root flag as a
 * boolean.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import java.io.Serializable

class CreateFolderDialogDirections(
    val source: RenameSource,
    val action: RenameAction,
    val type: RenameFileType,
    val currentName: String,
    val isRoot: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_createFolderDialogFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first, so a class implementing both is stored as a parcelable.
            // If the class implements neither, no "source" entry is written and nothing is thrown;
            // the same holds for "action" and "type" below.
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
            result.putString("currentName", this.currentName)
            result.putBoolean("isRoot", this.isRoot)
            return result
        }

    /**
     * Folds all five fields with the multiplier 31 in declaration order. These are the same fields
     * equals compares, so equal instances always share a hash.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + currentName.hashCode()
        result = 31 * result + isRoot.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o = other as? CreateFolderDialogDirections ?: return false
        if (this.source != o.source) return false
        if (action != o.action) return false
        if (type != o.type) return false
        if (currentName != o.currentName) return false
        if (isRoot != o.isRoot) return false
        return true
    }

    override fun toString(): String {
        // The text is labelled with the action name rather than the class name.
        return "ActionCreateFolderDialogFragment(source=$source, action=$action, type=$type, currentName=$currentName, isRoot=$isRoot)"
    }
}
