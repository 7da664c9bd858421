/*
 * Serves two unrelated roles, chosen by the constructor. One role builds an offscreen EGL pixel
 * buffer sized to a bitmap and makes its context current on the calling thread. The other keeps an
 * ordered list of m1 holders with bookkeeping maps. The same untyped fields hold either role's
 * objects and each method casts them to one role's types, so a method works only on an instance
 * built by the matching constructor. In the list role, addHolders and removeHolders keep each
 * holder's new_ offset in step, createTimeline recomputes all offsets, and the release methods act
 * on the entries prepareHolder stores.
 */
package com.brivirel.imagefilter.gpu

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.analytics.y
import com.google.android.exoplayer2.b2
import com.google.android.exoplayer2.drm.l_2
import com.google.android.exoplayer2.drm.m_2
import com.google.android.exoplayer2.k1
import com.google.android.exoplayer2.l1
import com.google.android.exoplayer2.m1
import com.google.android.exoplayer2.n1
import com.google.android.exoplayer2.n2
import com.google.android.exoplayer2.source.a0
import com.google.android.exoplayer2.source.n_2
import com.google.android.exoplayer2.source.t
import com.google.android.exoplayer2.source.w0
import com.google.android.exoplayer2.source.z
import com.google.android.exoplayer2.upstream.j0
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import javax.microedition.khronos.opengles.GL10
import timber.log.Timber

class PixelBufferPlaylist {
    // Each field is shared between the EGL pixel buffer role and the media source list role.
    var debugEnabled = false
    /**
     * In the bitmap role this holds the source bitmap; in the list role it holds the y listener
     * that prepareHolder passes to break_.
     */
    val clock: Any?
    val mediaSourceHolders: Serializable?
    val egl: Any?
    val eglDisplay: Any?
    val eglConfigs: Any?
    val eglConfig: Any?
    val eglContext: Any?
    var eglSurface: Any?
    var gl: Any? = null
    /**
     * Either the name of the thread the EGL context was made current on, or in the list role an
     * identity map from period to holder that releasePeriod consumes.
     */
    val threadName: Serializable?
    var mediaSourceByUid: Any? = null

    constructor(bm: Bitmap) {

        mediaSourceHolders = "PixelBuffer"
        clock = bm

        // Magic of EGL
        val myVersion = IntArray(2)
        // The pbuffer takes the bitmap's width and height, so the surface matches the image size
        // pixel for pixel.
        val attribList =
            intArrayOf(EGL10.EGL_WIDTH, bm.width, EGL10.EGL_HEIGHT, bm.height, EGL10.EGL_NONE)
        egl = EGLContext.getEGL() as EGL10
        eglDisplay = (egl as EGL10).eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        (egl as EGL10).eglInitialize(eglDisplay as EGLDisplay?, myVersion)
        // Asks for 8 bits per colour and alpha channel with no depth or stencil buffer.
        val configAttribs = intArrayOf(
            EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_RED_SIZE, 8,
            EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
            EGL10.EGL_RENDERABLE_TYPE, 4,
            EGL10.EGL_NONE,
        )
        // eglChooseConfig runs twice: first with a null array to learn the match count in
        // numConfigs, then to fill an array of exactly that size.
        val numConfigs = IntArray(1)
        (egl as EGL10).eglChooseConfig(eglDisplay as EGLDisplay?, configAttribs, null, 0, numConfigs)
        val numConfigsInt = numConfigs[0]
        val configs: Array<EGLConfig?> = arrayOfNulls(numConfigsInt)
        (egl as EGL10).eglChooseConfig(eglDisplay as EGLDisplay?, configAttribs, configs, numConfigsInt, numConfigs)
        // Copies only non-null configs, so eglConfigs may be shorter than numConfigsInt.
        val tmp: MutableList<EGLConfig?> = ArrayList()
        for (i in 0 until numConfigsInt) {
            if (configs[i] != null) {
                tmp.add(configs[i])
            }
        }

        eglConfigs = tmp.toTypedArray<EGLConfig?>()


        if (debugEnabled) {
            Timber.else_("Config List {")
            for (cfg in (eglConfigs as Array<EGLConfig?>)) {
                val d = getConfigAttrib(cfg, EGL10.EGL_DEPTH_SIZE)
                val s = getConfigAttrib(cfg, EGL10.EGL_STENCIL_SIZE)
                val r = getConfigAttrib(cfg, EGL10.EGL_RED_SIZE)
                val g = getConfigAttrib(cfg, EGL10.EGL_GREEN_SIZE)
                val b = getConfigAttrib(cfg, EGL10.EGL_BLUE_SIZE)
                val a = getConfigAttrib(cfg, EGL10.EGL_ALPHA_SIZE)
                Timber.else_("<d,s,r,g,b,a> = <$d,$s,$r,$g,$b,$a>")
            }
            Timber.else_("}")
        }
        // At least one config must match, because index 0 is read without a check.
        eglConfig = (eglConfigs as Array<EGLConfig?>)[0]
        val contextAttribs = intArrayOf(12440, 2, EGL10.EGL_NONE)
        eglContext = (egl as EGL10).eglCreateContext(
            eglDisplay as EGLDisplay?,
            eglConfig as EGLConfig?,
            EGL10.EGL_NO_CONTEXT, contextAttribs
        )
        // The pbuffer uses the same config as the context, so the two can be bound together by
        // eglMakeCurrent.
        eglSurface = (egl as EGL10).eglCreatePbufferSurface(
            eglDisplay as EGLDisplay?,
            eglConfig as EGLConfig?,
            attribList
        )
        // Working with surface
        (egl as EGL10).eglMakeCurrent(
            eglDisplay as EGLDisplay?, eglSurface as EGLSurface?,
            eglSurface as EGLSurface?, eglContext as EGLContext?
        )
        // gl is read after the context is current; that binding holds for this thread only, and
        // threadName records which thread it is.
        gl = (eglContext as EGLContext).gl as GL10?
        threadName = Thread.currentThread().name
    }

    /** Sets up the media source list state and registers the listener for media and DRM events. */
    constructor(
        player: n1,
        listenerLocal: com.google.android.exoplayer2.analytics.a_2,
        eventHandler: Handler,
        eventListener: y
    ) {
        // Every field is reassigned to a list-role object, but gl stays null, so prepareHolder
        // passes null as break_'s second argument unless gl is set from outside.
        clock = eventListener
        egl = player
        eglSurface = w0()
        threadName = IdentityHashMap<Any?, Any?>()
        mediaSourceByUid = HashMap<Any?, Any?>()
        mediaSourceHolders = ArrayList<m1>()
        eglDisplay = a0()
        eglConfigs = m_2()
        eglConfig = HashMap<Any?, Any?>()
        eglContext = HashSet<Any?>()
        // Wraps eventHandler and listenerLocal in a z entry appended to the new_ list of the a0 in
        // eglDisplay; the l_2 entry below does the same for the for_ list of the m_2 in
        // eglConfigs.
        val mediaEntry = z()
        mediaEntry.do_ = eventHandler
        mediaEntry.if_ = listenerLocal
        ((eglDisplay as a0).new_ as CopyOnWriteArrayList<Any?>).add(mediaEntry)
        val drmEntry = l_2()
        drmEntry.do_ = eventHandler
        drmEntry.if_ = listenerLocal
        (eglConfigs as m_2).for_.add(drmEntry)
    }

    /**
     * Builds one k1 caller and one forwarding listener per holder and stores them, with the
     * holder's do_ source, as an l1 in the eglConfig map.
     */
    fun prepareHolder(holder: m1) {
        val mediaSource = holder.do_
        val caller = k1(this)
        val forwardingListener = com.google.firebase.messaging.q_2()
        forwardingListener.private_ = this
        forwardingListener.final_ = eglDisplay as a0?
        forwardingListener.package__2 = eglConfigs as m_2?
        forwardingListener.do_ = holder
        (eglConfig as HashMap<Any?, Any?>).put(holder, l1(mediaSource, caller, forwardingListener))
        // Looper.myLooper() is null on a thread without a looper, so both entries then fall back
        // to the main looper.
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        val handler = Handler(looper, null)
        val mediaEntry = z()
        mediaEntry.do_ = handler
        mediaEntry.if_ = forwardingListener
        (mediaSource.for_.new_ as CopyOnWriteArrayList<Any?>).add(mediaEntry)
        val drmLooper = Looper.myLooper() ?: Looper.getMainLooper()
        val drmHandler = Handler(drmLooper, null)
        val drmEntry = l_2()
        drmEntry.do_ = drmHandler
        drmEntry.if_ = forwardingListener
        mediaSource.new_.for_.add(drmEntry)
        // Runs last, once both listener entries are registered, with gl and clock cast to j0 and
        // y.
        mediaSource.break_(caller, gl as j0?, clock as y?)
    }

    /**
     * Inserts holders starting at index; shuffleOrder is stored only for a non-empty list, and
     * createTimeline's result is returned either way.
     */
    fun addHolders(index: Int, holders: List<*>, shuffleOrder: w0): n2 {
        if (!holders.isEmpty()) {
            eglSurface = shuffleOrder
            for (i in index until holders.size + index) {
                val holder = holders[i - index] as m1
                val list = mediaSourceHolders as MutableList<m1>
                // Each holder's new_ starts as the previous holder's new_ plus that holder's
                // throw_() count, so a previous holder at 0 with count 3 gives 3; index 0 gives 0.
                if (i > 0) {
                    val previous = list[i - 1]
                    val timeline = previous.do_.super_
                    val firstIndex = previous.new_
                    holder.new_ = timeline.final_.throw_() + firstIndex
                    holder.try_ = false
                    holder.for_.clear()
                } else {
                    holder.new_ = 0
                    holder.try_ = false
                    holder.for_.clear()
                }
                val count = holder.do_.super_.final_.throw_()
                // With A at 0 (count 3) and B at 3 (count 2), inserting C (count 4) at index 1
                // sets C to 3 and moves B to 7 before C is placed between them.
                var j = i
                // Shift the following holders by the new holder's size
                while (j < list.size) {
                    list[j].new_ += count
                    j++
                }
                list.add(i, holder)
                (mediaSourceByUid as MutableMap<Any?, Any?>).put(holder.if_, holder)
                if (debugEnabled) {
                    prepareHolder(holder)
                    // With an empty identity map the holder joins eglContext; otherwise
                    // info.do_.if_ is called with info.if_ straight away.
                    if ((threadName as IdentityHashMap<Any?, Any?>).isEmpty()) {
                        (eglContext as MutableSet<Any?>).add(holder)
                    } else {
                        val info = (eglConfig as HashMap<Any?, Any?>)[holder] as l1?
                        if (info != null) {
                            info.do_.if_(info.if_)
                        }
                    }
                }
            }
        }
        return createTimeline()
    }

    /**
     * The period must be a key of the identity map, compared by reference, because a missing key
     * makes the cast of the null result throw.
     */
    fun releasePeriod(period: t) {
        val byPeriod = threadName as IdentityHashMap<Any?, Any?>
        val holder = byPeriod.remove(period) as m1
        holder.do_.const_(period)
        holder.for_.remove((period as n_2).do_)
        // disableUnusedHolders runs only while other periods remain registered; maybeReleaseHolder
        // then acts only if removeHolders already set try_.
        if (!byPeriod.isEmpty()) {
            disableUnusedHolders()
        }
        maybeReleaseHolder(holder)
    }

    /**
     * Drops from eglContext every holder whose for_ is empty, calling info.do_.if_(info.if_)
     * first; removing through the iterator keeps the loop valid while the set shrinks.
     */
    fun disableUnusedHolders() {
        val iterator = (eglContext as MutableSet<Any?>).iterator()
        while (iterator.hasNext()) {
            val holder = iterator.next() as m1
            if (holder.for_.isEmpty()) {
                val info = (eglConfig as HashMap<Any?, Any?>)[holder] as l1?
                if (info != null) {
                    info.do_.if_(info.if_)
                }
                iterator.remove()
            }
        }
    }

    fun removeHolders(fromIndex: Int, toIndex: Int) {
        // Walks from toIndex - 1 down to fromIndex, with toIndex exclusive, so each removal leaves
        // the indices still to be visited unchanged.
        for (i in toIndex - 1 downTo fromIndex) {
            val list = mediaSourceHolders as MutableList<m1>
            val holder = list.removeAt(i)
            (mediaSourceByUid as MutableMap<Any?, Any?>).remove(holder.if_)
            // Later holders move back by the removed count: removing C (count 4) from A 0, C 3, B
            // 7 leaves B at 3.
            val delta = -holder.do_.super_.final_.throw_()
            var j = i
            while (j < list.size) {
                list[j].new_ += delta
                j++
            }
            // try_ set to true is the mark that maybeReleaseHolder requires before it releases
            // anything.
            holder.try_ = true
            if (debugEnabled) {
                maybeReleaseHolder(holder)
            }
        }
    }

    /**
     * Rebuilds every new_ as a running sum of throw_() counts, so counts 3, 4, 2 give 0, 3, 7
     * whatever the incremental updates left; an empty list returns n2.do_ without reading
     * eglSurface.
     */
    fun createTimeline(): n2 {
        val list = mediaSourceHolders as List<m1>
        if (list.isEmpty()) {
            return n2.do_
        }
        var offset = 0
        for (i in 0 until list.size) {
            val holder = list[i]
            holder.new_ = offset
            offset += holder.do_.super_.final_.throw_()
        }
        return b2(list, eglSurface as w0?)
    }

    /**
     * Returns 0 when eglGetConfigAttrib reports failure, so a failed query looks the same as a
     * zero-sized attribute.
     */
    fun getConfigAttrib(config: EGLConfig?, attribute: Int): Int {
        val value = IntArray(1)
        return if ((egl as EGL10).eglGetConfigAttrib(eglDisplay as EGLDisplay?, config, attribute, value)) value[0] else 0
    }

    /**
     * Acts only on a holder marked by removeHolders whose for_ is empty; that holder must still
     * have an eglConfig entry, since the non-null cast throws on a missing one.
     */
    fun maybeReleaseHolder(holder: m1) {
        if (holder.try_ && holder.for_.isEmpty()) {
            val info = (eglConfig as HashMap<Any?, Any?>).remove(holder) as l1
            val source = info.do_
            // Calls final_, while_ and throw_ on the source in that order, then drops the holder
            // from eglContext.
            source.final_(info.if_)
            val listener = info.for_
            source.while_(listener)
            source.throw_(listener)
            (eglContext as MutableSet<Any?>).remove(holder)
        }
    }

}
