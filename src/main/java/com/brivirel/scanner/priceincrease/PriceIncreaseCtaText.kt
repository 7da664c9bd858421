/*
 * Renders the call-to-action label of the price-increase popup from the price_increase_popup_cta
 * string resource, padded by 8 dp on every side.
 */
package com.brivirel.scanner.priceincrease

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivirel.scanner.app.R

@Composable
internal fun PriceIncreaseCtaText() {
    Text(
        text = stringResource(R.string.price_increase_popup_cta),
        modifier = Modifier.padding(8.dp),
        color = Color.try_,
        style =
            MaterialTheme.typography.break_
                .copy(fontWeight = FontWeight.protected_)
    )
}
