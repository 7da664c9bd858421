/*
 * Drives the app's secret menu UI under Robolectric. The first test registers a public action item
 * and opens SecretMenuActivity. It finds the clickable row for that item, checks that the title
 * shows the app version, and taps the row to run the action. The second test toggles enabledState
 * and checks that a held four-finger touch starts the menu activity only when enabled. It then
 * pins the floating button and checks that a click on it opens the menu as well.
 */
package com.dormevan.secretmenu

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brivirel.scanner.waitFor
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import com.dormevan.secretmenu.ui.SecretMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SecretMenuScreenTest {

    @Test
    fun theMenuListsARegisteredItemAndRunsItWhenTapped() {
        // The app's menu (its Koin module's).
        val menu = GlobalContext.get().get<SecretMenu>() as SecretMenuImpl
        var ran = false
        // The action only flips a local flag, so ran shows whether tapping the row reached the
        // registered item.
        menu.register(SecretMenu.Visibility.PUBLIC, SecretMenuActionItem("Say hello", "👋") { ran = true })

        val activity = Robolectric.buildActivity(SecretMenuActivity::class.java).setup().get()
        var row: SemanticsNode? = null
        waitFor {
            // Only the activity's own views are searched here, whereas screenTexts below walks
            // every open window.
            row = composeRoots(activity.window.decorView).firstNotNullOfOrNull { root ->
                root.semanticsOwner.unmergedRootSemanticsNode.find { node ->
                    node.config.getOrNull(SemanticsActions.OnClick) != null &&
                        node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Say hello" } == true }
                }
            }
            row != null
        }
        assertNotNull("the registered item is listed", row)
        // Its title names the app's version (the manifest's name and code).
        assertTrue(screenTexts().toString(), screenTexts().any { it.endsWith(" - 1.65.0 (3482)") })

        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { ran }
        assertTrue(ran)
    }

    @Test
    fun fourFingersHeldOrThePinnedButtonOpenTheMenuOnlyWhenTheServerEnablesIt() {
        // The app's menu, which the app's start installed over its activities with the gesture (BspInitializer).
        val menu = GlobalContext.get().get<SecretMenu>() as SecretMenuImpl
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // With the menu disabled, the gesture must start nothing. nextStartedActivity removes the
        // intent it returns, so each check sees only activities started since the previous check.
        menu.enabledState.value = false
        holdFingers(activity, 4)
        assertNull(shadowOf(activity).nextStartedActivity)

        // As the stored setup's settings do when the server turns the menu on for this device.
        menu.enabledState.value = true
        holdFingers(activity, 4)
        assertEquals(SecretMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Pinned, the floating button shows over the activity, and a tap on it opens the menu too.
        runBlocking { menu.floatingButtonRepository!!.setPinned(true) }
        try {
            var button: ImageButton? = null
            // The first ImageButton in the activity's view tree is taken as the floating button,
            // and waitFor polls until it has been added.
            waitFor { button = views(activity.window.decorView).filterIsInstance<ImageButton>().firstOrNull(); button != null }
            button!!.performClick()
            assertEquals(SecretMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        } finally {
            // The pin is cleared in finally so later tests in the process don't find the button
            // over their activities.
            runBlocking { menu.floatingButtonRepository!!.setPinned(false) }
        }
    }

    /**
     * Flattens a view tree, parent first, then each child's subtree in order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Puts [count] fingers down on the activity one by one and holds them past the gesture's delay. */
    private fun holdFingers(activity: Activity, count: Int) {
        val down = SystemClock.uptimeMillis()
        // Pointer ids run from 0 to count-1, spaced 50 px apart on one row. With count 4, x is
        // 100, 150, 200 and 250 at y 300.
        val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(count) { MotionEvent.PointerCoords().apply { x = 100f + 50 * it; y = 300f } }
        for (n in 1..count) {
            // The first finger sends ACTION_DOWN. Each later finger sends ACTION_POINTER_DOWN with
            // its pointer index shifted into the action, so the third finger carries index 2. Each
            // event uses the first n entries of properties and coords.
            val action = if (n == 1) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_POINTER_DOWN or ((n - 1) shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, action, n, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        // Advances the main looper's clock 2100 ms, so work the gesture posted with a delay up to
        // then runs while the fingers are still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // ACTION_CANCEL ends the gesture, so the next call starts with no pointers down.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 2100, MotionEvent.ACTION_CANCEL, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = views(view).filterIsInstance<ViewRootForTest>()

    /**
     * Depth-first search that tests a node before its children and returns the first match.
     */
    private fun SemanticsNode.find(test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(this)) this else children.firstNotNullOfOrNull { it.find(test) }
}
