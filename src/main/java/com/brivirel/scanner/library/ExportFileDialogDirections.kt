/*
 * Describes the action to the export-file dialog for a single shareable document, stored in the
 * bundle under "sharableDoc". Unlike the create-folder directions, it throws when the document's
 * class is neither Parcelable nor Serializable. The failure therefore surfaces as soon as
 * arguments is read, rather than as a missing entry.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.SharableDoc
import java.io.Serializable

class ExportFileDialogDirections(
    val sharableDoc: SharableDoc
) : NavDirections {
    override val actionId: Int = R.id.action_exportFileDialogFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the declared class, not the runtime object, so the branch taken
            // is the same for every instance.
            if (Parcelable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                result.putParcelable("sharableDoc", this.sharableDoc as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                result.putSerializable("sharableDoc", this.sharableDoc as Serializable)
            } else {
                throw UnsupportedOperationException("${SharableDoc::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun hashCode(): Int {
        return sharableDoc.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o = other as? ExportFileDialogDirections ?: return false
        if (this.sharableDoc != o.sharableDoc) return false
        return true
    }

    override fun toString(): String {
        return "ActionExportFileDialogFragment(sharableDoc=$sharableDoc)"
    }
}
