/*
 * Describes the navigation to the rename dialog. The arguments getter writes the three rename
 * values as Parcelable or Serializable, whichever their types support, and adds the current name
 * and the root flag as plain values.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource

data class ActionRenameDialogFragment(
    val source: RenameSource,
    val action: RenameAction,
    val type: RenameFileType,
    val currentName: String,
    val isRoot: Boolean
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            // Each check runs against the declared class at runtime. Parcelable is tested first,
            // so a type that implements both interfaces is stored as Parcelable. A type that
            // implements neither is left out of the Bundle, and the receiver then finds no value
            // under that key.
            if (Parcelable::class.java.isAssignableFrom(RenameSource::class.java)) {
                // The this@ label makes the name refer to the data class property while apply has
                // the Bundle as its receiver.
                putParcelable("source", this@ActionRenameDialogFragment.source as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(RenameSource::class.java)) {
                putSerializable("source", this@ActionRenameDialogFragment.source as java.io.Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(RenameAction::class.java)) {
                putParcelable("action", this@ActionRenameDialogFragment.action as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(RenameAction::class.java)) {
                putSerializable("action", this@ActionRenameDialogFragment.action as java.io.Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(RenameFileType::class.java)) {
                putParcelable("type", this@ActionRenameDialogFragment.type as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(RenameFileType::class.java)) {
                putSerializable("type", this@ActionRenameDialogFragment.type as java.io.Serializable)
            }
            putString("currentName", currentName)
            putBoolean("isRoot", isRoot)
        }

    override val actionId: Int
        get() = R.id.action_renameDialogFragment
}
