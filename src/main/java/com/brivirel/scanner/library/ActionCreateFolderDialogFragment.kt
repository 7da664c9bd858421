/*
 * Packs the inputs of a rename-style folder dialog into a navigation request for
 * action_createFolderDialogFragment. The three typed fields each pass through a type check that
 * chooses Parcelable or Serializable storage. The name and the root flag are stored directly. A
 * new Bundle is built each time arguments is read, so changing this getter changes every
 * navigation that uses it.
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

data class ActionCreateFolderDialogFragment(
    val source: RenameSource,
    val action: RenameAction,
    val type: RenameFileType,
    val currentName: String,
    val isRoot: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_createFolderDialogFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The check runs on the declared class, not on the instance, so every call takes the
            // same branch. Parcelable wins when a type is both.
            if (Parcelable::class.java.isAssignableFrom(RenameSource::class.java)) {
                putParcelable("source", this@ActionCreateFolderDialogFragment.source as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RenameSource::class.java)) {
                putSerializable("source", this@ActionCreateFolderDialogFragment.source as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(RenameAction::class.java)) {
                putParcelable("action", this@ActionCreateFolderDialogFragment.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RenameAction::class.java)) {
                putSerializable("action", this@ActionCreateFolderDialogFragment.action as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(RenameFileType::class.java)) {
                putParcelable("type", this@ActionCreateFolderDialogFragment.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RenameFileType::class.java)) {
                putSerializable("type", this@ActionCreateFolderDialogFragment.type as Serializable)
            }
            // For source, action and type, a class that is neither Parcelable nor Serializable
            // leaves its key out of the Bundle instead of throwing, so the receiver would find
            // nothing under that name.
            putString("currentName", this@ActionCreateFolderDialogFragment.currentName)
            putBoolean("isRoot", this@ActionCreateFolderDialogFragment.isRoot)
        }
}
