package com.brivirel.scanner.camera.barcode

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.screen.OpenFromDoc
import com.brivirel.scanner.camera.hostDialogOverScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The screen under the QR dialog: it holds the camera view model, as the camera screen does. */
class ScreenUnderQrDialog : Fragment() {
    val cameraViewModel: CameraViewModel by viewModel { parametersOf(null, Path.root, OpenFromDoc.None, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraViewModel.pages
    }
}

/** The dialog shows a scanned QR code's link, copies it, opens it and shares it; the chosen share target reaches the main screen's QR-data receiver. */
@RunWith(RobolectricTestRunner::class)
class BarcodeInfoDialogTest {

    @Test
    fun qrLinkIsShownCopiedAndShared() {
        val (activity, host) = hostDialogOverScreen<ScreenUnderQrDialog, BarcodeInfoDialogFragment>()
        val navController = host.navController

        val link = "https://example.com/menu"
        navController.navigate(navController.graph.findNode("dialog")!!.id, Bundle().apply { putString("barcode", link) })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<BarcodeInfoDialogFragment>().single()
        val views = dialog.binding!!
        assertEquals(link, views.recognizedTextView.text.toString())
        assertEquals(View.VISIBLE, views.openUrlBtn.visibility)
        // The card with the code's text stands under the panel of copy, share and close.
        assertTrue(views.cardView.height > 0 && views.topPanel.bottom <= views.cardView.top)

        views.copyBtn.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast())

        views.openUrlBtn.performClick()
        assertEquals(Intent.ACTION_VIEW to link, shadowOf(activity).nextStartedActivity.let { it.action to it.dataString })

        views.shareBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(host.childFragmentManager.fragments.none { it is BarcodeInfoDialogFragment })

        // The chooser (on SDK 35, through its result sender) tells the app which target the user picked; the main screen's receiver keeps it.
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val target = ComponentName("com.example.mail", "com.example.mail.Compose")
            @Suppress("DEPRECATION")
            chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!
                .sendIntent(activity, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, target), null, null)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(target, controller.get().pendingComponent)
            assertEquals("com.brivirel.scanner.app", shadowOf(activity.application).broadcastIntents.last().`package`)
        }
    }

    /** A code's address without a scheme opens as a web address (a bare one would reach no app and crash the open). */
    @Test
    fun qrAddressWithoutSchemeOpensAsWebLink() {
        val (activity, host) = hostDialogOverScreen<ScreenUnderQrDialog, BarcodeInfoDialogFragment>()
        host.navController.navigate(host.navController.graph.findNode("dialog")!!.id, Bundle().apply { putString("barcode", "example.com/menu") })
        shadowOf(Looper.getMainLooper()).idle()
        host.childFragmentManager.fragments.filterIsInstance<BarcodeInfoDialogFragment>().single().binding!!.openUrlBtn.performClick()
        assertEquals("http://example.com/menu", shadowOf(activity).nextStartedActivity.dataString)
    }
}
