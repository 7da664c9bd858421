package com.dormevan.experiments.local

import android.app.Application
import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The app builds its manager (Koin's single in BspLibsModule) with an empty experiment list, so no segment can be
// seen through the app: the rule is checked on a manager with a test-made experiment list and Android id.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalSegmentationTest {

    private class AndroidIdConcierge(private val androidId: String) : Concierge {
        override suspend fun getAllIds(): Set<Id> = setOf(Id.Predefined.Internal.AndroidId(androidId))
        override suspend fun getExternalId(type: Id.Predefined.External.Type): Result<ConciergeError, Id> = error("unused")
        override suspend fun getCustomId(key: String): Result<ConciergeError, Id> = error("unused")
        override suspend fun getInternalId(type: Id.Predefined.Internal.Type): Result<ConciergeError, Id> =
            EitherSuccess(Id.Predefined.Internal.AndroidId(androidId))
        override suspend fun resetUserIds(): Result<ConciergeError, Unit> = EitherSuccess(Unit)
    }

    @Test
    fun eachExperimentGetsTheDevicesHashedSegment() = runBlocking { withTimeout(30_000) {
        val app = RuntimeEnvironment.getApplication()
        val manager = LocalExperimentsManagerFactory.instance
            .getInstance(app, AndroidIdConcierge("device-a"), listOf("paywall", "onboarding"))
        val expected = Math.floorMod("device-a".hashCode(), 100)
        assertEquals(mapOf("paywall" to expected, "onboarding" to expected), manager.getSegments())

        // The library is built once: a later request gets the same manager and segments.
        val again = LocalExperimentsManagerFactory.instance
            .getInstance(app, AndroidIdConcierge("device-b"), listOf("paywall"))
        assertEquals(manager.getSegments(), again.getSegments())
    }
    }
}
