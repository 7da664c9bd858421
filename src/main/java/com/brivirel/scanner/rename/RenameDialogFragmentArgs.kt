/*
 * Holds the five navigation arguments of the rename dialog and rebuilds them from a Bundle.
 * fromBundle reads each key in turn. A missing key falls back to the same default the constructor
 * declares, while a key that is present but holds null throws IllegalArgumentException. The three
 * typed arguments are read with a plain get and a cast. That read happens only if their class is
 * Parcelable or Serializable; otherwise UnsupportedOperationException is thrown.
 */
package com.brivirel.scanner.rename

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class RenameDialogFragmentArgs(
    val source: RenameSource = RenameSource.Doc,
    val action: RenameAction = RenameAction.Rename,
    val type: RenameFileType = RenameFileType.Doc,
    val currentName: String = "",
    val isRoot:Boolean = false
): NavArgs { 
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RenameDialogFragmentArgs {
            // The class loader must be set before any get, so that Parcelable values stored in the
            // bundle can be unmarshalled with this app's classes.
            bundle.setClassLoader(RenameDialogFragmentArgs::class.java.classLoader)
            val __source : RenameSource?
            if (bundle.containsKey("source")) {
                // The check is on the class, not on the stored value, so it gives the same answer
                // on every call. Java enums pass because java.lang.Enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(RenameSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(RenameSource::class.java)) {
                    // A value of some other type stored under this key fails this cast with
                    // ClassCastException rather than with one of the messages here.
                    __source = bundle.get("source") as RenameSource?
                } else {
                    throw UnsupportedOperationException(RenameSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This separates an explicit null from an absent key: an absent key takes the
                // default below, and a stored null is rejected.
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                __source = RenameSource.Doc
            }
            val __action : RenameAction?
            if (bundle.containsKey("action")) {
                if (Parcelable::class.java.isAssignableFrom(RenameAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(RenameAction::class.java)) {
                    __action = bundle.get("action") as RenameAction?
                } else {
                    throw UnsupportedOperationException(RenameAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            } else {
                __action = RenameAction.Rename
            }
            val __type : RenameFileType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(RenameFileType::class.java) ||
                        Serializable::class.java.isAssignableFrom(RenameFileType::class.java)) {
                    __type = bundle.get("type") as RenameFileType?
                } else {
                    throw UnsupportedOperationException(RenameFileType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                __type = RenameFileType.Doc
            }
            val __currentName : String?
            if (bundle.containsKey("currentName")) {
                // Bundle.getString also returns null when the stored value is not a String, so a
                // wrongly typed value ends in the same exception as an explicit null.
                __currentName = bundle.getString("currentName")
                if (__currentName == null) {
                    throw IllegalArgumentException("Argument \"currentName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __currentName = ""
            }
            val __isRoot : Boolean
            // No null check is needed here because getBoolean returns a primitive; a stored value
            // that is not a Boolean reads as false.
            if (bundle.containsKey("isRoot")) {
                __isRoot = bundle.getBoolean("isRoot")
            } else {
                __isRoot = false
            }
            // The arguments are positional, so their order must match the constructor: source,
            // action, type, currentName, isRoot.
            return RenameDialogFragmentArgs(
                    __source,
                    __action,
                    __type,
                    __currentName,
                    __isRoot
            )
        }
    }
}
