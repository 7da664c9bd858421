/*
 * Provides the device's GL maximum texture size, measured once on first read by creating a
 * temporary 64×64 pbuffer surface and ES2 context and then destroying them. The thread's previous
 * EGL binding is saved before the query and restored afterwards. Kotlin's default lazy is
 * synchronized, so concurrent first reads compute the value once.
 */
package com.brivirel.scanner.detector.utils

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES10

// Reads GL_MAX_TEXTURE_SIZE through an offscreen pbuffer context; never less than 4096.
private val maxTextureSizeLazy = lazy {
    val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    // Major version is written at index 0 and minor at index 1.
    val version = IntArray(2)
    EGL14.eglInitialize(display, version, 0, version, 1)
    val attribList = intArrayOf(
        EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
        EGL14.EGL_LEVEL, 0,
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
        EGL14.EGL_NONE
    )
    // Only one config is requested; config[0] receives the number found.
    val configs = arrayOfNulls<EGLConfig>(1)
    val config = IntArray(1)
    EGL14.eglChooseConfig(
        display,
        attribList,
        0,
        configs,
        0,
        configs.size,
        config,
        0
    )
    // With no matching config the result is 0, which is cached and skips the 4096 floor.
    if (config[0] == 0) {
        return@lazy 0
    }
    val config0 = configs[0]

    val surfaceAttribs = intArrayOf(
        EGL14.EGL_WIDTH, 64,
        EGL14.EGL_HEIGHT, 64,
        EGL14.EGL_NONE
    )
    val surface = EGL14.eglCreatePbufferSurface(display, config0, surfaceAttribs, 0)

    val contextAttribs = intArrayOf(
        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
        EGL14.EGL_NONE
    )

    val context = EGL14.eglCreateContext(
        display,
        config0,
        EGL14.EGL_NO_CONTEXT,
        contextAttribs,
        0
    )

    // Saved so the caller's own EGL binding survives this query.
    val prevDisplay = EGL14.eglGetCurrentDisplay()
    val prevDraw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
    val prevRead = EGL14.eglGetCurrentSurface(EGL14.EGL_READ)
    val prevContext = EGL14.eglGetCurrentContext()
    EGL14.eglMakeCurrent(display, surface, surface, context)

    val maxTextureSize = IntArray(1)
    GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
    // If the thread had no context, it is left unbound instead of rebinding null handles.
    if (prevContext == EGL14.EGL_NO_CONTEXT) {
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
    } else {
        EGL14.eglMakeCurrent(prevDisplay, prevDraw, prevRead, prevContext)
    }
    EGL14.eglDestroySurface(display, surface)
    EGL14.eglDestroyContext(display, context)
    // Floors the result, so a reported 2048 becomes 4096, while 8192 stays 8192.
    maxOf(maxTextureSize[0], 4096)
}

val maxTextureSize: Int
    get() = maxTextureSizeLazy.value
