package com.dormevan.uicomponent.legal.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import com.dormevan.ui.component.legal.LegalStrings
import com.dormevan.uicomponent.legal.BothUpdates
import com.dormevan.uicomponent.legal.LegalDocumentUpdate
import com.dormevan.uicomponent.legal.PrivacyPolicyUpdate
import com.dormevan.uicomponent.legal.TermsOfServiceUpdate
import java.time.format.DateTimeFormatter

/**
 * The text that tells what changed: the privacy notice, the terms (with their effective date) or
 * both; for initial acceptance the intro text. The terms link ("tos") is added when the terms are
 * part of the update and the privacy link ("pp") when the notice is. Any other update type throws.
 */
@Composable
fun LegalUpdateDescriptionText(
    modifier: Modifier = Modifier,
    legalUpdate: LegalDocumentUpdate,
    onTermsOfServiceClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit
) {
    // The month name follows the device language; the day is not zero-padded.
    val dateFormat = DateTimeFormatter.ofPattern("MMMM d, yyyy")
    val text = when (legalUpdate) {
        is PrivacyPolicyUpdate -> stringResource(LegalStrings.legal_screen_update_text_pp)
        is TermsOfServiceUpdate -> stringResource(
            LegalStrings.legal_screen_update_text_tos,
            legalUpdate.termsOfService.effectiveDateUTC.format(dateFormat)
        )
        is BothUpdates -> if (legalUpdate.isInitialAcceptance) {
            stringResource(LegalStrings.legal_screen_intro_text)
        } else {
            stringResource(
                LegalStrings.legal_screen_update_text_pp_tos,
                legalUpdate.termsOfService.effectiveDateUTC.format(dateFormat)
            )
        }
        else -> throw NoWhenBranchMatchedException()
    }
    val showTerms = legalUpdate is TermsOfServiceUpdate || legalUpdate is BothUpdates
    val showPrivacy = legalUpdate is PrivacyPolicyUpdate || legalUpdate is BothUpdates
    // The base text carries no link; each link segment is appended after it, terms first.
    val annotated = remember(text, showTerms, showPrivacy, onTermsOfServiceClick, onPrivacyPolicyClick) {
        buildAnnotatedString {
            append(text)
            if (showTerms) {
                withLink(LinkAnnotation.Clickable("tos") { onTermsOfServiceClick() }) { append("tos") }
            }
            if (showPrivacy) {
                withLink(LinkAnnotation.Clickable("pp") { onPrivacyPolicyClick() }) { append("pp") }
            }
        }
    }
    Text(
        text = annotated,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium
    )
}
