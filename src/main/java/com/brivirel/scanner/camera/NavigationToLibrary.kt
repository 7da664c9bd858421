/*
 * Sends the camera toward the library, discarding at once when there are no pages and otherwise
 * offering the unsaved dialog first.
 */
package com.brivirel.scanner.camera

import com.brivirel.scanner.camera.unsaved.CameraDirection
import com.brivirel.scanner.camera.unsaved.UnsavedAction

class NavigationToLibrary(val fragment: CameraFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            val pages = cameraViewModel.pages.value
            // Null and empty page lists both count as nothing to lose, so the discard happens and
            // the method returns.
            if (pages.isNullOrEmpty()) {
                cameraViewModel.handleDiscardDirection(CameraDirection.LIBRARY)
                return
            }
            // Only a false result leads to a discard here; when the dialog reports true, no
            // discard happens in this method.
            if (!showUnsavedDialog(UnsavedAction.DIRECTION, CameraDirection.LIBRARY)) {
                cameraViewModel.handleDiscardDirection(CameraDirection.LIBRARY)
            }
        }
    }
}
