/*
 * Describes the navigation action to the page reorder screen; each read of arguments builds a new
 * Bundle whose only entry is the string docPath.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionOpenReorderFragment(
    val docPath: String
) : NavDirections {
    override val actionId = R.id.action_openReorderFragment

    override val arguments: Bundle
        @SuppressWarnings("CyclomaticComplexMethod")
        get() {
            val result = Bundle()
            result.putString("docPath", this.docPath)
            return result
        }
}
