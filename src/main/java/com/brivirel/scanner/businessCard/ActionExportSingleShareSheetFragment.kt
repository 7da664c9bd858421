/*
 * Navigation to action_exportSingleShareSheetFragment that carries a SharableDoc, a
 * ShareMethodSource, the initialShare flag and a source string fixed at "BusinessCard". arguments
 * writes all four into a new Bundle on each read, choosing parcelable or serializable storage for
 * the two object values by their classes. equals and hashCode cover all four values.
 */
package com.brivirel.scanner.businessCard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.SharableDoc
import java.io.Serializable

class ActionExportSingleShareSheetFragment(
    public val sharableDoc: SharableDoc,
    public val linkSource: ShareMethodSource,
    public val initialShare: Boolean
) : NavDirections {
  /**
   * This is not a constructor parameter, so every instance sends the same value. It still takes
   * part in equals and hashCode, but there it never tells two instances apart.
   */
  public val source: String = "BusinessCard"

  public override val actionId: Int = R.id.action_exportSingleShareSheetFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SharableDoc::class.java)) {
        result.putParcelable("sharableDoc", this.sharableDoc as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SharableDoc::class.java)) {
        result.putSerializable("sharableDoc", this.sharableDoc as Serializable)
      } else {
        throw UnsupportedOperationException(SharableDoc::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("source", this.source)
      result.putBoolean("initialShare", this.initialShare)
      // The same rule applies as for sharableDoc: parcelable if ShareMethodSource implements
      // Parcelable, serialized if it is Serializable or an enum, otherwise
      // UnsupportedOperationException. This runs after source and initialShare are put, so a throw
      // here discards a partly filled bundle.
      if (Parcelable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
        result.putParcelable("linkSource", this.linkSource as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ShareMethodSource::class.java)) {
        result.putSerializable("linkSource", this.linkSource as Serializable)
      } else {
        throw UnsupportedOperationException(ShareMethodSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun hashCode(): Int {
    var result = sharableDoc.hashCode()
    result = 31 * result + source.hashCode()
    result = 31 * result + linkSource.hashCode()
    result = 31 * result + initialShare.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionExportSingleShareSheetFragment(sharableDoc=$sharableDoc, source=$source, " +
        "linkSource=$linkSource, initialShare=$initialShare)"
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ActionExportSingleShareSheetFragment

    if (sharableDoc != other.sharableDoc) return false
    if (source != other.source) return false
    if (linkSource != other.linkSource) return false
    if (initialShare != other.initialShare) return false

    return true
  }
}
