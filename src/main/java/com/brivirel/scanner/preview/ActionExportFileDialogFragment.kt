/*
 * Describes one navigation action to the export-file dialog that carries a single SharableDoc; the
 * navigation component uses actionId to pick the action and reads arguments to fill the
 * destination's Bundle.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.SharableDoc
import java.io.Serializable

data class ActionExportFileDialogFragment(
    val sharableDoc: SharableDoc
) : NavDirections {
    override val actionId = R.id.action_exportFileDialogFragment

    override val arguments: Bundle
        @SuppressWarnings("CyclomaticComplexMethod")
        get() {
            val result = Bundle()
            // The check is made on the declared class SharableDoc, not on the runtime object.
            // Parcelable wins when the class implements both interfaces, and implementing neither
            // throws as soon as the getter is read.
            if (Parcelable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                result.putParcelable("sharableDoc", this.sharableDoc as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SharableDoc::class.java)) {
                result.putSerializable("sharableDoc", this.sharableDoc as Serializable)
            } else {
                throw UnsupportedOperationException(
                    SharableDoc::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                )
            }
            return result
        }
}
