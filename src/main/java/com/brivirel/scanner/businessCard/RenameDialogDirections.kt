/*
 * Packages the arguments for navigating to the rename dialog as a NavDirections object, which the
 * navigation component reads through actionId and arguments. The arguments getter builds a new
 * Bundle on every read and picks Parcelable or Serializable storage for each of the three rename
 * types by checking their classes. equals and hashCode both cover all five constructor values, so
 * two instances built from equal values compare equal and hash alike.
 */
package com.brivirel.scanner.businessCard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import java.io.Serializable

class RenameDialogDirections(
    val source: RenameSource,
    val action: RenameAction,
    val type: RenameFileType,
    val currentName: String,
    val isRoot: Boolean,
) : NavDirections {
    override val actionId: Int =
        R.id.action_renameDialogFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, not on the runtime value. Parcelable is
            // tried first, so a type that implements both is stored as Parcelable. A type that
            // implements neither leaves its key out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(RenameSource::class.java)) {
                result.putParcelable("source", source as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RenameSource::class.java)) {
                result.putSerializable("source", source as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(RenameAction::class.java)) {
                result.putParcelable("action", action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RenameAction::class.java)) {
                result.putSerializable("action", action as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(RenameFileType::class.java)) {
                result.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RenameFileType::class.java)) {
                result.putSerializable("type", type as Serializable)
            }
            // The receiver reads the values back under these same key strings, so renaming a key
            // here breaks that lookup.
            result.putString("currentName", this.currentName)
            result.putBoolean("isRoot", this.isRoot)
            return result
        }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // Each step multiplies by 31 and adds the next field's hash, over the same fields and in
        // the same order that equals compares.
        result = 31 * result + action.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + currentName.hashCode()
        result = 31 * result + isRoot.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionRenameDialogFragment(source=$source, action=$action, type=$type, currentName=$currentName, isRoot=$isRoot)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenameDialogDirections) return false
        if (source != other.source) return false
        if (action != other.action) return false
        if (type != other.type) return false
        if (currentName != other.currentName) return false
        if (isRoot != other.isRoot) return false
        return true
    }
}
