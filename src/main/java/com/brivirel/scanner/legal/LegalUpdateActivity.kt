/*
 * Shows a full-screen Compose legal updates screen and keeps the user on it until they accept. The
 * injected Legal instance is handed to the screen, and the stored acceptance flag picks between
 * first-time acceptance and an update of accepted terms.
 */
package com.brivirel.scanner.legal

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.priceincrease.ScanHeroTheme
import com.brivirel.scanner.settings.SettingsDefaults
import com.dormevan.legal.Legal
import com.dormevan.uicomponent.legal.LegalUpdatesScreen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Shows the legal documents update screen.
 */
class LegalUpdateActivity : AppCompatActivity(), KoinComponent {
    private val legalViewModel by inject<Legal>()
    private val settingsStore by inject<SettingsDefaults>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An enabled callback that does nothing consumes back presses, so the activity can only
        // close through onAccept.
        onBackPressedDispatcher.addCallback {
            // Do nothing.
        }

        // Read once in onCreate, so a change to legalAccepted while this screen is showing does
        // not switch the mode.
        val showNewLegalUI = !settingsStore.legalAccepted

        val view = ComposeView(this)
        view.setContent {
            ScanHeroTheme {
                Surface {
                    LegalUpdatesScreen(
                        legal = legalViewModel,
                        header = {},
                        icon = R.drawable.ic_app_legal_update_visual,
                        onAccept = { finish() },
                        isInitialAcceptance = showNewLegalUI
                    )
                }
            }
        }

        setContentView(view)
    }
}
