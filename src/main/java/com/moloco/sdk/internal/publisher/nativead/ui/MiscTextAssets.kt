/*
 * Thin text styles for native ad layouts: each wrapper fixes a color, size and weight and hands
 * drawing to NativeAdText, which renders one ellipsized line. The sponsor label reads its text
 * from a string resource and takes no click handler. The other wrappers take caller text and pass
 * the given onClick through unchanged. Private color and weight values keep the title and sponsor
 * styles consistent.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.moloco.sdk.R

import kotlin.jvm.functions.a_2

@Composable
internal fun SponsorLabel(modifier: Modifier = Modifier) {
    // A lighter gray than TitleColor at a fixed 8sp; onClick = null must be passed explicitly
    // because NativeAdText gives that parameter no default.
    NativeAdText(modifier, stringResource(R.string.moloco_sponsored), Color(0xFF969696), fontSize = 8.sp, fontWeight = SponsorTextWeight, onClick = null)
}

@Composable
internal fun TitleSmall(modifier: Modifier = Modifier, text: String, onClick: a_2?) {
    NativeAdText(modifier, text, TitleColor, fontSize = 15.sp, fontWeight = TitleFontWeight, onClick = onClick)
}

@Composable
internal fun TitleMedium(modifier: Modifier = Modifier, text: String, onClick: a_2?) {
    NativeAdText(modifier, text, TitleColor, fontSize = 12.sp, fontWeight = TitleFontWeight, onClick = onClick)
}

@Composable
internal fun SponsorTextMedium(modifier: Modifier = Modifier, text: String, onClick: a_2?) {
    NativeAdText(modifier, text, TitleColor, fontSize = 10.sp, fontWeight = SponsorTextWeight, onClick = onClick)
}

@Composable
internal fun SponsorTextSmall(modifier: Modifier = Modifier, text: String, onClick: a_2?) {
    NativeAdText(modifier, text, TitleColor, fontSize = 12.sp, fontWeight = SponsorTextWeight, onClick = onClick)
}

/**
 * Used by every wrapper except SponsorLabel.
 */
private val TitleColor = Color(0xFF505050)

private val TitleFontWeight = FontWeight.Bold

private val SponsorTextWeight = FontWeight.Normal
