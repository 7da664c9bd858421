package com.brivirel.scanner.export

import android.graphics.Bitmap
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A page image of one colour, written to the app's cache as `name`.jpg, as the export tests' documents hold it. */
fun pageImage(name: String, color: Int): Uri = File(RuntimeEnvironment.getApplication().cacheDir, "$name.jpg").also { file ->
    val bitmap = Bitmap.createBitmap(310, 438, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
}.let { Uri.fromFile(it) }
