/*
 * Shows a captured picture whose file path comes from the launching intent's extras, and closes at
 * once if no path was supplied.
 */
package com.brivirel.scanner.camera

import android.os.Bundle
import android.widget.ImageView
import java.io.File
import unnamed.ImageLoader
import unnamed.xe

class CameraResultActivity : xe() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_result_view)
        // Returning after finish keeps the loader from building a File from a null path.
        if (intent.extras?.getString(PICTURE_PATH_KEY, null) == null) {
            finish()
            return
        }
        ImageLoader.with(this)
            .load(File(intent.extras!!.getString(PICTURE_PATH_KEY, null)))
            .applyDefaults()
            .into(findViewById<ImageView>(R.id.pictureView))
    }

    companion object {

        private val PICTURE_PATH_KEY = "PICTURE_PATH"
    }
}
