/*
 * Shows a privacy banner that the back button cannot dismiss, built from an injected pico instance
 * and legal manager. onCreate first disables back navigation, then renders the banner in the app
 * theme. Its style hides the close button, places the image below the status bar and pads the
 * close button horizontally. A settings click opens the privacy settings screen, and the close
 * callback finishes the activity.
 */
package com.brivirel.scanner.legal

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.brivirel.scanner.app.R
import com.brivirel.scanner.priceincrease.ScanHeroTheme
import com.dormevan.legal.Legal
import com.dormevan.legal.privacy.ui.banner.PrivacyBanner
import com.dormevan.legal.privacy.ui.banner.PrivacyBannerStyle
import com.dormevan.legal.privacy.ui.banner.PrivacyBannerViewModel
import com.dormevan.pico.PicoInstance
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class PrivacyBannerActivity : ComponentActivity(), KoinComponent {

    private val pico: PicoInstance by inject()
    private val legalManager: Legal by inject()
    /**
     * Built lazily, so the injected dependencies are first resolved when composition reads it.
     * Because it is held by a plain lazy on the activity, each new activity instance creates its
     * own view model.
     */
    private val viewModel by lazy { PrivacyBannerViewModel(legalManager = legalManager, pico) }

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires; the result callback does nothing.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An enabled callback with an empty body consumes every back event while the activity's
        // lifecycle is active.
        onBackPressedDispatcher.addCallback(this) {} // block back press
        setContent {
            ScanHeroTheme {
                Surface {
                    val screenW = LocalConfiguration.current.screenWidthDp.dp
                    // Half of the screen width left after LegalDimens' one dimension (150 dp),
                    // applied on both sides.
                    val heroWidthDp = (screenW - LegalDimens.defaultHeight.dp) / 2
                    PrivacyBanner(
                        viewModel = viewModel,
                        style = PrivacyBannerStyle.default().copy(
                            imageRes = R.drawable.ic_privacy_banner_visual,
                            // Status bar height in dp plus a fixed offset
                            imageTopPadding = with(LocalDensity.current) {
                                // getTop returns pixels, toDp converts them with the current
                                // density, and toInt truncates, so 24.7 dp becomes 24 and the
                                // padding is 74.
                                WindowInsets.statusBars.getTop(this).toDp().value.toInt()
                            } + 50,
                            showCloseButton = false,
                            closeButtonPadding = PaddingValues(
                                horizontal = heroWidthDp,
                                vertical = 16.dp,
                            ),
                        ),
                        onSettingsClick = {
                            settingsLauncher.launch(
                                Intent(this@PrivacyBannerActivity, PrivacySettingsActivity::class.java)
                            )
                        },
                        onCloseClick = { finish() },
                    )
                }
            }
        }
    }
}
