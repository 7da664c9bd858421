package com.brivirel.scanner.camera

import androidx.lifecycle.ViewModel
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.screen.OpenFromScreen

/** State the camera graph's screens share: where the camera was opened from and the document being scanned. */
class CameraSharedViewModel : ViewModel() {
    var openFromScreen: OpenFromScreen? = null
    var pendingDocument: Path? = null
}
