package com.dormevan.spidersense.domain.uploader

/**
 * Sends the stored events to the backend, batch after batch, until it is stopped.
 */
interface Uploader {
    fun start()

    fun stop()
}
