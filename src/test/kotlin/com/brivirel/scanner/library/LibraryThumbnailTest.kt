/*
 * Checks that a library card's thumbnail shows the first page of a stored document. The test
 * writes a red JPEG for the first page and a blue one for the second into the document's images
 * folder, then opens the navigator activity on the library. It finds the first row that has an
 * image view, checks the Glide request manager's type and waits for the request kept in the view's
 * tag to complete. Finally it samples the centre pixel of the bitmap shown.
 */
package com.brivirel.scanner.library

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ScannerRequestManager
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The library card's thumbnail is the document's first page, loaded through the app's typed Glide request manager. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryThumbnailTest {

    @Test
    fun documentCardShowsItsFirstPage() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = storedDocument("Receipt", "p1", "p2")
        // Page pictures live in an images folder inside the document's own directory, resolved
        // against the repository's files directory; mkdirs creates the folder if it is missing.
        val images = File(document.path.toFile(repository.filesDir), "images").apply { mkdirs() }
        // Each page id gets a solid-colour picture, so the centre pixel can tell the pages apart
        // later: red for p1, blue for p2.
        for ((id, colour) in listOf("p1" to Color.RED, "p2" to Color.BLUE)) File(images, "$id.jpg").outputStream().use {
            // JPEG at quality 90 shifts colours slightly, which is why the final check asks only
            // for a red channel above 200 rather than exactly 255.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        waitFor { activity.currentFragment is LibraryFragment }
        val library = activity.currentFragment as LibraryFragment
        val list = library.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Looks afresh on each call because rows may be bound only after the adapter gets its
        // data; it returns null while no laid-out row has an image view.
        fun thumbnail(): ImageView? {
            return layOutRows(list).firstOrNull { it.findViewById<View>(R.id.image) != null }?.findViewById(R.id.image)
        }
        waitFor { thumbnail() != null }
        val image = thumbnail()!!
        assertTrue(Glide.with(image) is ScannerRequestManager)
        // Glide keeps its request in the view's tag under its custom view target id; the wait ends
        // once that request reports completion or the limit given to waitFor runs out.
        waitFor(500) { (image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isComplete == true }
        assertTrue((image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request).isComplete)
        assertTrue(image.drawable is BitmapDrawable)
        // The first page's (red) picture, not the second's.
        val shown = (image.drawable as BitmapDrawable).bitmap
        // The pixel is taken at half the shown bitmap's size, so the check holds even if Glide
        // scaled the 60 by 80 picture.
        assertTrue(Color.red(shown.getPixel(shown.width / 2, shown.height / 2)) > 200)
    }
}
