/*
 * Describes the navigation from the camera screen to document preview. It writes its seven values
 * into a Bundle keyed by property name and reports that action's id.
 */
package com.brivirel.scanner

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class DocumentPreviewDirections(
    val startIntent: String,
    val documentPath: String,
    val fromScreen: String,
    val pageIndex: Int,
    val openingFromShortcut: Boolean,
    val libView: String?,
    val forRecognize: Boolean
) : NavDirections {
    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("startIntent", startIntent)
            putString("documentPath", documentPath)
            putString("fromScreen", fromScreen)
            putInt("pageIndex", pageIndex)
            putBoolean("openingFromShortcut", openingFromShortcut)
            // libView is the only nullable value. When it is null, the key is still present and
            // holds a null string.
            putString("libView", libView)
            putBoolean("forRecognize", forRecognize)
        }
    }

    override val actionId: Int get() {
        return R.id.action_cameraFragment_to_documentPreviewFragment
    }

    /**
     * The text names the camera-to-preview action.
     */
    override fun toString(): String {
        return "ActionCameraFragmentToDocumentPreviewFragment(startIntent=$startIntent, documentPath=$documentPath" +
                ", fromScreen=$fromScreen, pageIndex=$pageIndex, openingFromShortcut=$openingFromShortcut" +
                ", libView=$libView, forRecognize=$forRecognize)"
    }
}
