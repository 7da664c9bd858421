package com.dormevan.oracle.impl

import android.os.Build
import com.applovin.exoplayer2.b.f0
import com.dormevan.oracle.models.OracleResponse

// Runs for each emitted response; only on API 29 and later.
internal class ResponseOnEach(@JvmField val key: String, @JvmField val level: Int) {
    suspend operator fun invoke(response:OracleResponse) {
        // Below API 29 this does nothing, and the response itself is never read.
        if (Build.VERSION.SDK_INT >= 29) f0.throws_(level, key)
    }
}
