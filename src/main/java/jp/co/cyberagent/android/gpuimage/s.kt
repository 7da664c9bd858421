/*
 * Runs a filter over a Bitmap on an off-screen EGL context and writes the rendered pixels back
 * into the same bitmap. The constructor rejects devices below OpenGL ES 2.0. Each do_ call builds
 * its own renderer from the current filter and the shared renderer's flip flags, renders and reads
 * back, deletes the filter's program, tears down EGL, then hands the shared renderer if_ a task
 * built from if_ and the filter.
 */
package jp.co.cyberagent.android.gpuimage

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import com.brivirel.imagefilter.gpu.BitmapGlContext
import jp.co.cyberagent.android.gpuimage.filter.b
import jp.co.cyberagent.android.gpuimage.util.Rotation
import java.nio.IntBuffer
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.opengles.GL10

/**
 * Renders a bitmap through a GPUImage filter off-screen and writes the result back into the bitmap.
 */
class s(context: Context) {

    var do_: b = b()

    /**
     * if_ is built once from the filter held at construction, so later reassigning do_ does not
     * change the filter inside if_.
     */
    val if_: p_2 = p_2(do_)
    val for_: GPUImage.ScaleType = GPUImage.ScaleType.CENTER_CROP

    init {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 is 2.0 and a
        // device reporting 0x10001 throws.
        if (activityManager.deviceConfigurationInfo.reqGlEsVersion < 0x20000) {
            throw IllegalArgumentException("OpenGL ES 2.0 is not supported on this phone.")
        }
    }

    fun do_(image: Bitmap) {
        // Off-screen renderer that takes over the flip state of the shared renderer
        val renderer = p_2(do_)
        
        // Rotation is always NORMAL here, whatever the shared renderer uses; only the two flip
        // flags are taken from if_.
        val rotation = Rotation.NORMAL
        val flipHorizontal = this.if_.super_
        val flipVertical = this.if_.throw_
        
        renderer.super_ = flipHorizontal
        renderer.throw_ = flipVertical
        renderer.final_ = rotation
        renderer.if_()
        renderer.while_ = for_

        val glContext = BitmapGlContext(image)
        glContext.rendererOnGlThread = renderer
        // On a thread whose name differs from threadOwner, the surface callbacks are skipped and
        // only a message is logged.
        if (Thread.currentThread().name != glContext.threadOwner) {
            timber.log.c.do_.new_("setRenderer: This thread does not own the OpenGL context.")
        } else {
            val gl = glContext.gl
            glContext.rendererOnGlThread?.onSurfaceCreated(gl, glContext.eglConfig)
            glContext.rendererOnGlThread?.onSurfaceChanged(gl, image.width, image.height)
        }
        renderer.new_(com.google.android.material.behavior.c(1, renderer, image, false))

        if (glContext.rendererOnGlThread == null) {
            timber.log.c.do_.new_("getBitmap: Renderer was not set.")
        } else if (Thread.currentThread().name != glContext.threadOwner) {
            timber.log.c.do_.new_("getBitmap: This thread does not own the OpenGL context.")
        } else {
            val gl = glContext.gl
            // Two frames are drawn before the pixels are read back
            glContext.rendererOnGlThread?.onDrawFrame(gl)
            glContext.rendererOnGlThread?.onDrawFrame(gl)

            val pixelBuf = IntArray(image.width * image.height)

            // Each int receives one RGBA pixel of four bytes, so width * height ints hold the
            // whole frame.
            val buffer = IntBuffer.allocate(image.width * image.height)
            glContext.gl.glReadPixels(
                0, 0,
                image.width, image.height,
                GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer
            )
            val glPixels = buffer.array()

            // glReadPixels returns the rows bottom-up, so they are flipped vertically
            val height = image.height
            for (y in 0 until height) {
                val width = image.width
                for (x in 0 until width) {
                    // Row y moves to row height - y - 1, so with height 3 and width 2, source row
                    // 0 lands at indices 4 and 5.
                    pixelBuf[(image.height - y - 1) * image.width + x] = glPixels[y * image.width + x]
                }
            }

            val source = IntBuffer.wrap(pixelBuf)
            // copyPixelsFromBuffer needs a mutable bitmap, so do_ only works on images that can be
            // written to.
            image.copyPixelsFromBuffer(source)
        }

        val filter = do_
        filter.goto_ = false
        // This runs before the EGL teardown below, while the context from BitmapGlContext still
        // exists.
        GLES20.glDeleteProgram(filter.new_)
        renderer.new_(at.favre.lib.hood.view.e_2(renderer, 24))

        val gl = glContext.gl
        glContext.rendererOnGlThread?.onDrawFrame(gl)
        glContext.rendererOnGlThread?.onDrawFrame(gl)

        // Release the off-screen EGL surface, context and display
        val noSurface = EGL10.EGL_NO_SURFACE
        val noContext = EGL10.EGL_NO_CONTEXT
        val egl = glContext.egl
        val display = glContext.eglDisplay
        // Unbinding first lets EGL free the surface and context at once instead of deferring
        // destruction until they stop being current.
        egl.eglMakeCurrent(display, noSurface, noSurface, noContext)
        egl.eglDestroySurface(display, glContext.eglSurface)
        egl.eglDestroyContext(display, glContext.eglContext)
        egl.eglTerminate(display)

        if_.new_(o(if_, do_, 0))
    }
}
