/*
 * Shows a privacy settings screen inside the app's Compose theme and reports the outcome to
 * whoever started the activity. Two dependencies injected through Koin feed a view model that is
 * created lazily. The composed content wires consent and decline actions to that view model and
 * hands the same instance to the settings screen, together with a style built from the current
 * Material theme values. Nothing touches the view model until composition first reads it, which
 * happens after the base onCreate has run.
 */
package com.brivirel.scanner.legal

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivirel.scanner.priceincrease.ScanHeroTheme
import com.dormevan.legal.Legal
import com.dormevan.legal.privacy.ui.PrivacyButtonStyle
import com.dormevan.legal.privacy.ui.settings.ButtonsLayoutKind
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsComponents
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsScreen
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsStyle
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsViewModel
import com.dormevan.pico.PicoInstance
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

/**
 * Hosts the [PrivacySettingsScreen]. When the screen is dismissed via [onDismiss] the activity
 * finishes with [Activity.RESULT_OK] if the callback reported `true`, otherwise with
 * [Activity.RESULT_CANCELED].
 */
class PrivacySettingsActivity : ComponentActivity(), KoinComponent {

    /**
     * Koin's inject() resolves the dependency on first access, not at construction, so a missing
     * definition fails only when the view model is first built.
     */
    private val pico: PicoInstance by inject()
    private val legal: Legal by inject()

    /**
     * The view model is created directly rather than through a ViewModelProvider, so it lives only
     * as long as this activity instance. A recreated activity, for example after rotation, builds
     * a fresh one.
     */
    private val viewModel by lazy {
        // The injected Legal instance serves as the view model's sdkStorage, alongside the Pico
        // instance.
        PrivacySettingsViewModel(
            picoInstance = pico,
            sdkStorage = legal,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base ComponentActivity setup must run before setContent installs the Compose
        // hierarchy.
        super.onCreate(savedInstanceState)
        setContent {
            ScanHeroTheme {
                // Surface paints a background and supplies a default content color for the column
                // below.
                Surface {
                    // systemBarsPadding keeps the components and the screen clear of the status
                    // and navigation bars.
                    Column(
                        modifier = Modifier.systemBarsPadding(),
                    ) {
                        // Both callbacks forward to the same view model instance that the screen
                        // below receives, so actions taken here and the screen's state stay in one
                        // place.
                        PrivacySettingsComponents(
                            onConsent = { viewModel.onConsent() },
                            onDecline = { viewModel.onDecline() },
                        )
                        // PrivacySettingsStyle takes mostly positional arguments, so their order
                        // must match its declaration. Many text slots reuse bodyMedium or
                        // titleMedium in onSurface or primary, the three button styles are
                        // identical, and every spacing value is 16dp. All values are read from
                        // MaterialTheme at composition time, so the style follows the theme in
                        // effect here.
                        PrivacySettingsScreen(
                            viewModel = viewModel,
                            style = PrivacySettingsStyle(
                                MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                                MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                                MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                                MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                                MaterialTheme.typography.bodyMedium.copy(color = ButtonDefaults.buttonColors().contentColor),
                                MaterialTheme.typography.bodyMedium,
                                MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary),
                                MaterialTheme.typography.bodyMedium,
                                MaterialTheme.typography.titleMedium,
                                MaterialTheme.typography.titleMedium,
                                MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.primary),
                                MaterialTheme.typography.bodyMedium,
                                PrivacyButtonStyle(
                                    ButtonDefaults.buttonColors().containerColor,
                                    ButtonDefaults.buttonColors().contentColor,
                                    shape = MaterialTheme.shapes.medium,
                                    contentPadding = PaddingValues(16.dp),
                                ),
                                PrivacyButtonStyle(
                                    ButtonDefaults.buttonColors().containerColor,
                                    ButtonDefaults.buttonColors().contentColor,
                                    shape = MaterialTheme.shapes.medium,
                                    contentPadding = PaddingValues(16.dp),
                                ),
                                PrivacyButtonStyle(
                                    ButtonDefaults.buttonColors().containerColor,
                                    ButtonDefaults.buttonColors().contentColor,
                                    shape = MaterialTheme.shapes.medium,
                                    contentPadding = PaddingValues(16.dp),
                                ),
                                MaterialTheme.shapes.medium,
                                true,
                                SwitchDefaults.colors(),
                                MaterialTheme.colorScheme.surface,
                                MaterialTheme.colorScheme.primary,
                                MaterialTheme.colorScheme.onSurfaceVariant,
                                MaterialTheme.colorScheme.outline.copy(alpha = 0.12f),
                                16.dp,
                                16.dp,
                                ButtonsLayoutKind,
                                16.dp,
                            ),
                            onDismiss = { updated ->
                                setResult(if (updated) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                                finish()
                            },
                        )
                    }
                }
            }
        }
    }
}
