/*
 * Returns the flash-off drawable for any flash mode passed in, or null when the fragment has no
 * context, as when it is not attached.
 */
package com.brivirel.scanner.camera

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.brivirel.scanner.app.R

class FlashModeIcon(val fragment: CameraFragment) : (AndroidCamera.Flash) -> Drawable? {
    override fun invoke(flashMode: AndroidCamera.Flash): Drawable? =
        fragment.context?.let { context -> ContextCompat.getDrawable(context, R.drawable.ic_flash_off) }
}
