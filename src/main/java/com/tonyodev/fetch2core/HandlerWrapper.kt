/*
 * Runs posted work on one background thread that the wrapper starts as soon as it is built. post
 * and release share a lock and a released flag, so after release any later posts are dropped
 * silently. Equality and hashing go by thread name alone.
 */
package com.tonyodev.fetch2core

import android.os.Handler
import android.os.HandlerThread

internal class HandlerWrapper constructor(private val threadName: String) {

    private var counter = 0
    private var isReleased = false
    private val lock = Any()
    /**
     * The thread starts at construction, so every wrapper holds a live thread until release is
     * called.
     */
    private val handler: Handler = {
        // Dedicated background thread; its looper is quit on release.
        val handlerThread = HandlerThread(threadName)
        handlerThread.start()
        Handler(handlerThread.looper)
    }()

    /**
     * Only the first call clears pending callbacks and quits the looper. Exceptions from either
     * step are ignored, and since the flag is already set, the wrapper still counts as released.
     */
    fun release() {
        synchronized(lock) {
            if (!isReleased) {
                isReleased = true
                try {
                    handler.removeCallbacksAndMessages(null)
                    handler.looper.quit()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Two wrappers with the same name are equal even though each runs its own thread.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) { return false }
        other as HandlerWrapper
        if (threadName != other.threadName) { return false }
        return true
    }

    override fun hashCode(): Int {
        return threadName.hashCode()
    }

    /**
     * Holding the lock keeps a post from slipping in between release setting the flag and quitting
     * the looper.
     */
    fun post(clickHandler: () -> Unit) {
        synchronized(lock) {
            if (!isReleased) {
                handler.post(clickHandler)
            }
        }
    }

}
