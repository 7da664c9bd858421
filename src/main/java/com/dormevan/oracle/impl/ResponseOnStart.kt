package com.dormevan.oracle.impl

import android.os.Build
import com.applovin.exoplayer2.b.f0
import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.FlowCollector

// Runs when the response flow starts; only on API 29 and later.
internal class ResponseOnStart(@JvmField val key: String, @JvmField val level: Int) {
    suspend operator fun invoke(flow: FlowCollector<OracleResponse?>) {
        // Below API 29 nothing happens, and this step never emits a value either way.
        if (Build.VERSION.SDK_INT >= 29) f0.goto_(level, key)
    }
}
