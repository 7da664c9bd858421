/*
 * Holds the arguments the preview screen opens with; fromBundle leaves all Bundle parsing to
 * DocumentArgsBinding.parseDocumentArgs.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brivirel.scanner.documents.db.entities.highlight.DocumentArgsBinding

data class DocumentPreviewFragmentArgs(
    val startIntent: String,
    val documentPath: String,
    val fromScreen: String,
    val pageIndex: Int,
    val openingFromShortcut: Boolean,
    val libView: String?,
    val forRecognize: Boolean
) : NavArgs {
    companion object {
        /**
         * Static so that Java callers can call fromBundle on the class without naming Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentPreviewFragmentArgs {
            return DocumentArgsBinding.parseDocumentArgs(bundle)
        }
    }
}
