/*
 * Navigation to action_exportFileDialogFragment that carries one SharableDoc under the key
 * "sharableDoc". Equality and hash come from that document alone.
 */
package com.brivirel.scanner.businessCard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.SharableDoc
import java.io.Serializable

class ActionExportFileDialogFragment(
    public val sharableDoc: SharableDoc
) : NavDirections {
  public override val actionId: Int = R.id.action_exportFileDialogFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is on the declared class, not the instance. If SharableDoc implements Parcelable
      // it is stored as a parcelable, else if it is Serializable (which includes any enum) it is
      // serialized, and otherwise every read of arguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(SharableDoc::class.java)) {
        result.putParcelable("sharableDoc", this.sharableDoc as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SharableDoc::class.java)) {
        result.putSerializable("sharableDoc", this.sharableDoc as Serializable)
      } else {
        throw UnsupportedOperationException(SharableDoc::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun hashCode(): Int {
    return sharableDoc.hashCode()
  }

  public override fun toString(): String {
    return "ActionExportFileDialogFragment(sharableDoc=$sharableDoc)"
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ActionExportFileDialogFragment

    if (sharableDoc != other.sharableDoc) return false

    return true
  }
}
