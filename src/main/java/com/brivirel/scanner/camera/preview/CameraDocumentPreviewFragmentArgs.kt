/*
 * Rebuilds the preview screen's arguments from a Bundle and fills in a default for each key that
 * is absent.
 */
package com.brivirel.scanner.camera.preview

import android.os.Bundle
import androidx.navigation.NavArgs

data class CameraDocumentPreviewFragmentArgs(
        val pageIndex: Int,
        val documentPath: String,
        val folderPath: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraDocumentPreviewFragmentArgs {
            bundle.setClassLoader(CameraDocumentPreviewFragmentArgs::class.java.classLoader)
            val __pageIndex : Int
            if (bundle.containsKey("pageIndex")) {
                __pageIndex = bundle.getInt("pageIndex")
            } else {
                // An absent pageIndex yields -1.
                __pageIndex = -1
            }
            val __documentPath : String?
            if (bundle.containsKey("documentPath")) {
                __documentPath = bundle.getString("documentPath")
                // A key that is present with a null value is rejected rather than defaulted. For
                // example, a Bundle holding documentPath=null throws, while an empty Bundle gives
                // "".
                if (__documentPath == null) {
                    throw IllegalArgumentException("Argument \"documentPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                __documentPath = ""
            }
            val __folderPath : String?
            if (bundle.containsKey("folderPath")) {
                __folderPath = bundle.getString("folderPath")
                if (__folderPath == null) {
                    throw IllegalArgumentException("Argument \"folderPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing folderPath defaults to "/", whereas a missing documentPath defaults to
                // the empty string.
                __folderPath = "/"
            }
            return CameraDocumentPreviewFragmentArgs(__pageIndex, __documentPath, __folderPath)
        }
    }
}
