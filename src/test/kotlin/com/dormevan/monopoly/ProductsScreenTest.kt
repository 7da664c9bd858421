package com.dormevan.monopoly

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brivirel.scanner.di.SecretMenuHolder
import com.brivirel.scanner.waitFor
import com.dormevan.monopoly.contracts.OraclePurchaseVerifier
import com.dormevan.monopoly.internal.OracleResponseMapper
import com.dormevan.oracle.OracleSetupTest
import com.dormevan.pico.PicoInstance
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.user.UserAdditionalInfoProvider
import com.dormevan.secretmenu.SecretMenuFactory
import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.secretmenu.ui.SecretMenuActivity
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsImpl
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.LocalServer

/** The billing library's products screen in the secret menu lists what the billing stand-in owns: nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductsScreenTest {

    @Test
    fun theProductsScreenListsNoActivePurchases() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val menu = SecretMenuFactory.instance.getInstance(app, SecretMenuHolder(), OracleSetupTest.spiderSense) as SecretMenuImpl
        val pico = object : PicoInstance {
            override fun trackEvent(event: PicoEvent) = Unit
            override fun addStateListener(provider: UserAdditionalInfoProvider) = Unit
        }
        MonopolyCompanionGetInstance5(
            FirebaseAnalyticsImpl(), app, emptyFlow(), emptyFlow(),
            OraclePurchaseVerifier(OracleSetupTest.service(app)), pico, OracleSetupTest.spiderSense, menu
        ).invoke()
        menu.enabledState.value = true

        Robolectric.buildActivity(SecretMenuActivity::class.java).setup()
        tap("Products")
        waitFor(500) { screenTexts().contains("No active subscriptions") && screenTexts().contains("No one-time purchases") }
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("No active subscriptions", "No one-time purchases")))
    }

    private fun tap(text: String) {
        var node: SemanticsNode? = null
        waitFor(500) { node = nodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }; node != null }
        checkNotNull(node) { "no \"$text\" among ${screenTexts()}" }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun screenTexts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun texts(node: SemanticsNode): List<String> = all(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun nodes(): List<SemanticsNode> = roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val windows = (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
        return windows.flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
