/*
 * Describes the navigation action R.id.action_CropFragment, which carries a page id and a source
 * string, both given by the caller. Each read of arguments builds a new Bundle under the keys
 * "pageId" and "source", and equality and hashing use both fields.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

class ActionCropFragment(
  val pageId: String,
  val source: String
) : NavDirections {
  override val actionId: Int = R.id.action_CropFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("pageId", this.pageId)
      result.putString("source", this.source)
      return result
    }

  override fun hashCode(): Int {
    // Example: if pageId hashes to 5 and source hashes to 2, the result is 31 * 5 + 2 = 157.
    var result = pageId.hashCode()
    result = 31 * result + source.hashCode()
    return result
  }

  @Suppress("RedundantIf")
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class.java != ActionCropFragment::class.java) return false

    other as ActionCropFragment

    if (pageId != other.pageId) return false
    if (source != other.source) return false

    return true
  }

  override fun toString(): String = "ActionCropFragment(pageId=$pageId, source=$source)"
}
