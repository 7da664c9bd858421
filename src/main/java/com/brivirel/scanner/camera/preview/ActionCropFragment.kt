/*
 * Navigation action to the crop destination that builds a new Bundle on each read of arguments,
 * holding pageId and source.
 */
package com.brivirel.scanner.camera.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionCropFragment(val pageId: String, val source: String) : NavDirections {
    override val actionId: Int get() = R.id.action_cropFragment
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("pageId", this.pageId)
        result.putString("source", this.source)
        return result
    }
}
