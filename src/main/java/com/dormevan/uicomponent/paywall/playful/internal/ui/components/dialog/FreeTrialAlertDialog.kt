package com.dormevan.uicomponent.paywall.playful.internal.ui.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormevan.uicomponent.paywall.playful.LocalPlayfulConfiguration

/**
 * Asks the user who closes the paywall whether to start the free trial: "skip" runs [onNoClick],
 * "start free trial" [onYesClick]; dismissing the dialog runs [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FreeTrialAlertDialog(onNoClick: () -> Unit, onDismiss: () -> Unit, onYesClick: () -> Unit) {
    val configuration = LocalPlayfulConfiguration.current
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .background(configuration.contentColor, RoundedCornerShape(2.dp))
            .padding(horizontal = 25.dp, vertical = 20.dp),
    ) {
        FreeTrialAlertDialogContent(paywallState = configuration, onSkip = onNoClick, onStartTrial = onYesClick)
    }
}
