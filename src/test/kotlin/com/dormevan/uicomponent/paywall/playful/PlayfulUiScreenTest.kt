package com.dormevan.uicomponent.paywall.playful

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.dormevan.monopoly.Period
import com.dormevan.monopoly.PeriodTimeUnit
import com.dormevan.secretmenu.nodes
import com.dormevan.secretmenu.screenTexts
import com.dormevan.secretmenu.tap
import com.dormevan.secretmenu.texts
import com.dormevan.uicomponent.paywall.playful.internal.entities.ChosenState
import com.dormevan.uicomponent.paywall.playful.internal.entities.EndState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayfulUiScreenTest {

    /** Runs the main looper's clock on (animations, Lottie plays) until [condition] holds, at most ~10 s. */
    private fun playUntil(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * I13: the playful paywall's game: the start screen offers the trial won in the game; the gifts are presented and
     * shuffled, the user picks one, and the end screen shows the won trial with its price; "Continue" buys the plan.
     */
    @Test
    fun playingTheGameLeadsToThePlanAndItsPurchase() {
        val bought = mutableListOf<String>()
        val viewModel = PlayfulViewModel()
        val plan = SubscriptionEntity("scanner_1w", "$4.99", Period(1, PeriodTimeUnit.WEEK), Period(3, PeriodTimeUnit.DAY), null, null)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { screen ->
            screen.get().setContent {
                PlayfulUiScreen(
                    configuration = PlayfulConfiguration(appName = "Scanner", variant = PlayfulVariant.ALIGHT),
                    viewModel = viewModel,
                    items = listOf(plan),
                    onItemSelected = { bought += it },
                    onRestoreClicked = {},
                    onDismissClicked = {},
                    isPurchaseEnabled = true,
                    showClosingAlert = true,
                    content = PlayfulUiScreenLoadingOverlay,
                )
            }
            playUntil { "Win 3 days for free" in screenTexts() }
            assertTrue(screenTexts().toString(), "Win 3 days for free" in screenTexts())

            tap("Play")
            // The gifts are presented; once the presentation has played, the user shuffles them.
            playUntil { "Shuffle" in screenTexts() }
            tap("Shuffle")
            // After the shuffle the three gifts can be picked.
            val gift = { nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() } }
            playUntil { gift() != null }
            gift()!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(viewModel.state.value.animationState is ChosenState)

            // The chosen gift opens and the end screen offers the won trial.
            playUntil { viewModel.state.value.animationState is EndState && "Continue" in screenTexts() }
            assertTrue(screenTexts().toString(), "You won 3 days for free" in screenTexts())
            assertTrue(screenTexts().toString(), "3 days free, then $4.99 per week" in screenTexts())
            tap("Continue")
            assertEquals(listOf("scanner_1w"), bought)
        }
        // The screen's last frame runs, so no frame stays pending for the next test's Compose screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
