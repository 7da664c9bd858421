/*
 * Checks that period strings such as P1Y and P2W format as readable text through both Period and
 * PeriodParser, using the application context for the wording.
 */
package com.brivirel.android.verification

import com.brivirel.android.verification.data.Period
import com.brivirel.android.verification.data.PeriodParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PeriodTest {

    /** A product's billing period reads as words on the paywall. */
    @Test
    fun billingPeriodsReadAsWords() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("1 year", Period("P1Y").format(context))
        assertEquals("2 weeks", PeriodParser.format(PeriodParser("P2W"), context))
        // A null period parses to a zero length instead of throwing.
        assertTrue(PeriodParser(null).isZero)
    }
}
