/*
 * Describes the action to the multi-file export screen, passing the shareable documents as a
 * single parcelable array.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.SharableDoc

class ExportMultiFilesDirections(
    val sharableDocs: Array<SharableDoc>
) : NavDirections {
    override val actionId: Int = R.id.action_exportMultiFilesFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // putParcelableArray takes Parcelable elements, so this only compiles because
            // SharableDoc is Parcelable. No runtime type check is needed here.
            result.putParcelableArray("sharableDocs", this.sharableDocs)
            return result
        }

    override fun hashCode(): Int {
        // The hash is content-based, so two instances whose arrays hold equal documents in the
        // same order compare equal even when the arrays are different objects.
        return sharableDocs.contentHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o = other as? ExportMultiFilesDirections ?: return false
        if (!this.sharableDocs.contentEquals(o.sharableDocs)) return false
        return true
    }

    override fun toString(): String {
        return "ActionExportMultiFilesFragment(sharableDocs=${sharableDocs.contentToString()})"
    }
}
