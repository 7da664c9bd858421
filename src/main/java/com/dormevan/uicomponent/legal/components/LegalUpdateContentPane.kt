/*
 * Lays out a legal-update screen inside a parent Box: a header supplied by the caller, a
 * description text that takes the terms and privacy callbacks, and an accept button. The update is
 * read from content.legalUpdate and passed unchanged to both the header and the description. The
 * click callbacks are handed on without wrapping. A single flag, isInitialAcceptance, decides
 * where the description sits and which button label is shown. The two description branches test
 * opposite values of that flag, so exactly one description is drawn.
 */
package com.dormevan.uicomponent.legal.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dormevan.ui.component.legal.LegalStrings
import com.dormevan.uicomponent.legal.BothUpdates
import com.dormevan.uicomponent.legal.Content
import com.dormevan.uicomponent.legal.LegalDocumentUpdate

@Composable
fun BoxScope.LegalUpdateContentPane(
    modifier: Modifier = Modifier,
    content: Content,
    header: @Composable (LegalDocumentUpdate) -> Unit,
    onTermsOfServiceClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onAcceptClick: () -> Unit
) {
    val legalUpdate = content.legalUpdate
    // Only a BothUpdates value can mark initial acceptance. Any other update type, or a false
    // flag, gives false, which selects the agree path.
    val isInitialAcceptance =
        (legalUpdate as? BothUpdates)?.isInitialAcceptance ?: false

    Column(
        modifier =
        modifier
            .fillMaxSize()
            .fillMaxSize(0.65f)
            .align(Alignment.Center)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this scrolling area the height left after the button and the other
        // unweighted children are measured. A long header therefore scrolls here instead of
        // pushing the button down.
        Column(
            modifier =
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            header(legalUpdate)

            // For an update, the description scrolls together with the header. For initial
            // acceptance, it is drawn under the button instead.
            if (!isInitialAcceptance) {
                LegalUpdateDescriptionText(
                    modifier =
                    Modifier
                        .padding(top = 16.dp)
                        .fillMaxSize(),
                    legalUpdate = legalUpdate,
                    onTermsOfServiceClick = onTermsOfServiceClick,
                    onPrivacyPolicyClick = onPrivacyPolicyClick
                )
            }
        }

        Button(
            onClick = onAcceptClick,
            modifier =
            Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .height(56.dp)
                .fillMaxSize(),
            shape = MaterialTheme.shapes.medium
        ) {
            Text(
                text =
                if (isInitialAcceptance) {
                    stringResource(LegalStrings.legal_screen_cta_accept_and_continue)
                } else {
                    stringResource(LegalStrings.legal_screen_cta_agree)
                },
                style =
                MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // This description lies outside the weighted column, so it has its own scroll state.
        if (isInitialAcceptance) {
            LegalUpdateDescriptionText(
                modifier =
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp)
                    .verticalScroll(rememberScrollState()),
                legalUpdate = legalUpdate,
                onTermsOfServiceClick = onTermsOfServiceClick,
                onPrivacyPolicyClick = onPrivacyPolicyClick
            )
        }

        // A Spacer with no size but 16 dp of padding on every side adds 32 dp of blank height at
        // the bottom.
        Spacer(Modifier.padding(16.dp))
    }
}
