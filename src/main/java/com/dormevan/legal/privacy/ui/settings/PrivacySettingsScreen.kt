/*
 * Draws the privacy settings from the view model's state flow: a scrolling column of category
 * cards, each of which expands to list its trackers, followed by a done button. Switch changes and
 * button clicks go to the view model, which sets isLoading (drawn as an overlay) and later
 * publishes new preferences. When the state gains a next destination, the screen calls
 * onDismiss(true). Tapping a tracker opens a dialog with its description; which tracker is shown
 * is kept in local state. A separate composable draws the accept-all and deny-all row from the
 * same style.
 */
package com.dormevan.legal.privacy.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dormevan.legal.R
import com.dormevan.legal.privacy.TrackingCategory
import com.dormevan.legal.privacy.TrackingItem
import com.dormevan.legal.privacy.ui.internal.Overlay
import com.dormevan.legal.privacy.ui.internal.PrivacyButton
import com.dormevan.legal.privacy.ui.settings.internal.ButtonsRow
import com.dormevan.legal.privacy.ui.settings.internal.CategoryHeaderToggleLambda
import com.dormevan.legal.privacy.ui.settings.internal.CategorySectionExpandToggle
import com.dormevan.legal.privacy.ui.settings.internal.TrackersList

/**
 * The privacy settings: each tracking category with its switch, its trackers (with their own
 * switches and descriptions) and a button that confirms the choices. [onDismiss] gets `true` once
 * the choices are stored.
 */
@Composable
fun PrivacySettingsScreen(
    viewModel: PrivacySettingsViewModel,
    style: PrivacySettingsStyle = PrivacySettingsStyle.default,
    onDismiss: (Boolean) -> Unit,
) {
    // Each new state from the view model recomposes the screen; collectAsState starts from the
    // flow's current value.
    val state by viewModel.state.collectAsState()
    // Keyed on the destination, so the effect runs again only when it changes; the view model sets
    // it only after an edit started with done, which covers consent, decline and done.
    LaunchedEffect(state.nextNavDestination) {
        if (state.nextNavDestination != null) onDismiss(true)
    }
    // The tracker whose description dialog is open, or null when none is; it lives only in this
    // composition, not in the view model.
    var described by remember { mutableStateOf<TrackingItem?>(null) }
    // A Box so the loading overlay and the description dialog can be drawn above the scrolling
    // content.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = style.categorySectionHorizontalPadding, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(style.categorySectionSpacing),
        ) {
            Text(text = stringResource(R.string.privacy_settings_title), style = style.descriptionDialogTitleTextStyle)
            Text(text = stringResource(R.string.privacy_settings_description), style = style.privacyCopyTextStyle)
            TrackingCategory.values().forEach { category ->
                val preference = state.preferences[category]
                // Before the first load the preferences map is empty, so no card shows; a category
                // with no trackers is hidden as well.
                if (preference != null && preference.trackers.isNotEmpty()) {
                    // Tracker toggles pass the tracker's name, which is the key the view model
                    // stores choices under; tapping a tracker only opens its description.
                    CategorySection(
                        category = category,
                        preference = preference,
                        style = style,
                        onCategoryToggle = viewModel::onCategoryToggle,
                        onTrackerToggle = { tracker, enabled -> viewModel.onTrackerToggle(tracker.name, enabled) },
                        onTrackerClick = { described = it },
                    )
                }
            }
            // Done stores every tracker's current choice through onDone, which then sets the
            // destination that dismisses the screen.
            PrivacyButton(
                stringResource(R.string.privacy_settings_done),
                style.acceptAllButtonStyle,
                style.acceptAllButtonTextStyle,
                Modifier.fillMaxWidth().padding(horizontal = style.buttonRowHorizontalPadding),
                viewModel::onDone,
            )
        }
        // isLoading is true from the view model's creation until its first read of the trackers,
        // and again during each edit.
        if (state.isLoading) {
            Overlay(style.loadingIndicatorColor)
        }
        // Closing the dialog sets the state back to null, which removes the dialog.
        described?.let { tracker ->
            TrackerDescriptionDialog(tracker, style) { described = null }
        }
    }
}

/**
 * The accept-all and deny-all buttons of the privacy settings.
 */
@Composable
fun PrivacySettingsComponents(
    onConsent: () -> Unit,
    onDecline: () -> Unit,
    style: PrivacySettingsStyle = PrivacySettingsStyle.default,
) {
    // With no decline style the secondary button is hidden, and the accept style only fills its
    // style parameter; a null scaling mode becomes ButtonsLayoutKind, the default layout.
    ButtonsRow(
        modifier = Modifier.padding(horizontal = style.buttonRowHorizontalPadding, vertical = 16.dp),
        showPrimary = true,
        showSecondary = style.declineAllButtonStyle != null,
        primaryTextStyle = style.acceptAllButtonTextStyle,
        secondaryTextStyle = style.declineAllButtonTextStyle,
        primaryStyle = style.acceptAllButtonStyle,
        secondaryStyle = style.declineAllButtonStyle ?: style.acceptAllButtonStyle,
        isSecondaryFirst = style.swapAcceptAndDeclineButtons,
        layout = style.buttonRowScalingMode ?: ButtonsLayoutKind,
        onPrimaryClick = onConsent,
        onSecondaryClick = onDecline,
    )
}

/**
 * One category drawn as a card: a header row that expands or collapses the tracker list, and a
 * switch for the whole category. The technical category's switch shows on and is disabled, and its
 * trackers' toggles never reach the caller.
 */
@Composable
private fun CategorySection(
    category: TrackingCategory,
    preference: PrivacyPreference,
    style: PrivacySettingsStyle,
    onCategoryToggle: (TrackingCategory, Boolean) -> Unit,
    onTrackerToggle: (TrackingItem, Boolean) -> Unit,
    onTrackerClick: (TrackingItem) -> Unit,
) {
    // Expansion is remembered per card and starts collapsed; being remember rather than
    // rememberSaveable, it is not kept across configuration changes.
    val expanded = remember { mutableStateOf(false) }
    // Technical trackers keep the app working: they cannot be switched off.
    val optional = category != TrackingCategory.TECHNICAL
    // The when is an exhaustive expression over the three categories, so a new enum value will not
    // compile until it has title and subtitle strings.
    val (title, subtitle) = when (category) {
        TrackingCategory.TECHNICAL -> R.string.privacy_settings_technical_title to R.string.privacy_settings_technical_subtitle
        TrackingCategory.ANALYTICS -> R.string.privacy_settings_analytics_title to R.string.privacy_settings_analytics_subtitle
        TrackingCategory.PROFILING -> R.string.privacy_settings_profiling_title to R.string.privacy_settings_profiling_subtitle
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(style.categorySectionBackgroundColor, style.categorySectionBackgroundShape)
            .padding(style.categorySectionContentPadding ?: PaddingValues(16.dp)),
    ) {
        // The whole header row is clickable, with a click handler built from the expanded state;
        // the switch at the row's end handles its own taps.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = CategorySectionExpandToggle(expanded)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the texts whatever width is left after the icon and the switch.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = stringResource(title), style = style.categoryNameTextStyle)
                Text(text = stringResource(subtitle), style = style.categoryDescriptionTextStyle)
            }
            // The arrow points up while the card is expanded and down while it is collapsed.
            Icon(
                imageVector = if (expanded.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = style.categorySectionExpandIconTint,
            )
            // The technical switch reads as on whatever the stored preference says. Other
            // categories are on when any of their trackers is; for example, one tracker on and one
            // off gives an on switch.
            Switch(
                checked = preference.isEnabled || !optional,
                onCheckedChange = CategoryHeaderToggleLambda(onCategoryToggle, category),
                enabled = optional,
                colors = style.switchColors,
            )
        }
        if (expanded.value) {
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = style.categorySectionDividerColor)
            // Each tracker's state is a new mutableStateOf keyed by name, rebuilt from the
            // preference when this card recomposes. Technical trackers always show as on, and
            // their toggles are dropped before reaching the view model.
            TrackersList(
                trackers = preference.trackers.keys.toList(),
                trackerStates = preference.trackers.entries.associate { (tracker, enabled) ->
                    tracker.name to mutableStateOf(enabled || !optional)
                },
                titleStyle = style.trackerNameTextStyle,
                colors = style.switchColors,
                color = style.trackerInfoIconTint,
                onTrackerToggle = { tracker, enabled -> if (optional) onTrackerToggle(tracker, enabled) },
                onTrackerClick = onTrackerClick,
            )
        }
    }
}

/**
 * A modal dialog with a tracker's name and description; a tap outside and the close button both
 * call onClose.
 */
@Composable
private fun TrackerDescriptionDialog(tracker: TrackingItem, style: PrivacySettingsStyle, onClose: () -> Unit) {
    Dialog(onDismissRequest = onClose) {
        Column(
            modifier = Modifier
                .background(style.descriptionDialogBackgroundColor, RoundedCornerShape(15.dp))
                .padding(25.dp),
            verticalArrangement = Arrangement.spacedBy(25.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = tracker.name, style = style.descriptionDialogTitleTextStyle)
            Text(text = tracker.description, style = style.descriptionDialogBodyTextStyle)
            PrivacyButton(
                stringResource(R.string.privacy_settings_close),
                style.descriptionDialogCloseButtonStyle,
                style.descriptionDialogCloseButtonTextStyle,
                Modifier.fillMaxWidth(),
                onClose,
            )
        }
    }
}
