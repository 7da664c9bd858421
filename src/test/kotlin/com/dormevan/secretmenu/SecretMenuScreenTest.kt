package com.dormevan.secretmenu

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brivirel.scanner.di.SecretMenuHolder
import com.brivirel.scanner.waitFor
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import com.dormevan.secretmenu.ui.SecretMenuActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecretMenuScreenTest {

    @Test
    fun theMenuListsARegisteredItemAndRunsItWhenTapped() {
        val app = RuntimeEnvironment.getApplication()
        val menu = SecretMenuFactory.instance.getInstance(app, SecretMenuHolder(), null) as SecretMenuImpl
        var ran = false
        menu.register(SecretMenu.Visibility.PUBLIC, SecretMenuActionItem("Say hello", "👋") { ran = true })

        val activity = Robolectric.buildActivity(SecretMenuActivity::class.java).setup().get()
        var row: SemanticsNode? = null
        waitFor {
            row = composeRoots(activity.window.decorView).firstNotNullOfOrNull { root ->
                root.semanticsOwner.unmergedRootSemanticsNode.find { node ->
                    node.config.getOrNull(SemanticsActions.OnClick) != null &&
                        node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Say hello" } == true }
                }
            }
            row != null
        }
        assertNotNull("the registered item is listed", row)

        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { ran }
        assertTrue(ran)
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.find(test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(this)) this else children.firstNotNullOfOrNull { it.find(test) }
}
