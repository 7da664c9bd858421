/*
 * Adapts a (path, selection) callback so that both arguments pass unchanged to the view model's
 * onElementSelected.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.preview.ocr.selection.TextSelection

private class ElementSelectedHandler(private val model: DocumentPreviewViewModel) :
    (String, TextSelection?) -> Unit {

    override fun invoke(path: String, textSelection: TextSelection?) {
        model.onElementSelected(path, textSelection)
    }
}
