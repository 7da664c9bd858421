/*
 * Periodically calls session.report(true) from a coroutine that consumes a ticker channel; start
 * opens the ticker and launches that consumer, and stop cancels the ticker, which ends the
 * consumer.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class BigFootReporter(private val session: BigFootSession) {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    @Volatile
    private var started = false
    private var ticker: ReceiveChannel<Unit>? = null

    private suspend fun pingSession() = session.report(true)

    /**
     * Get session update interval in seconds.
     */
    private fun getIntervalSeconds(): Long {
        return AppConfig.sessionConfig.intervalSeconds
    }

    fun start() {
        if (started) return

        started = true

        // For example, 30 seconds becomes 30000 ms, used as both the initial delay and the period,
        // so the first ping comes one interval after start.
        val millis = TimeUnit.SECONDS.toMillis(getIntervalSeconds())
        val ticker = ticker(millis, millis)
        this.ticker = ticker

        scope.launch {
            // Reads the field, not the local, so a stop that already nulled it makes this
            // coroutine exit without consuming.
            val channel = this@BigFootReporter.ticker ?: return@launch

            channel.consumeEach {
                pingSession()
            }
        }
    }

    fun stop() {
        if (!started) return

        ticker?.cancel()
        ticker = null
        started = false
    }
}
