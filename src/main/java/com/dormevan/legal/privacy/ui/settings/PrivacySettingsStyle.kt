/*
 * Gathers the visual settings of the privacy settings screen into one immutable value: twelve text
 * styles, three button styles, switch colours, six other colours, spacing, padding and a flag
 * named swapAcceptAndDeclineButtons. The companion's default assembles every value from
 * PrivacyColors entries and fixed sp and dp sizes. The public constructor forwards to the private
 * one and copies two colours from default.
 */
package com.dormevan.legal.privacy.ui.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SwitchColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormevan.legal.privacy.ui.PrivacyButtonStyle
import com.dormevan.legal.privacy.ui.internal.PrivacyColors
import com.dormevan.legal.privacy.ui.internal.asColor

/**
 * All fields are required and the primary constructor is private: code outside this class takes
 * [default] or assembles a style with the public constructor from its own values. As a data class, equality
 * compares all thirty fields. Four are nullable: declineAllButtonStyle,
 * categorySectionContentPadding, buttonRowScalingMode and scrollablePadding.
 */
data class PrivacySettingsStyle private constructor(
    val privacyCopyTextStyle: TextStyle,
    val categoryNameTextStyle: TextStyle,
    val categoryDescriptionTextStyle: TextStyle,
    val trackerNameTextStyle: TextStyle,
    val acceptAllButtonTextStyle: TextStyle,
    val declineAllButtonTextStyle: TextStyle,
    val linkTextStyle: TextStyle,
    val descriptionDialogTitleTextStyle: TextStyle,
    val descriptionDialogBodyTextStyle: TextStyle,
    val descriptionDialogSubtitleTextStyle: TextStyle,
    val descriptionDialogLinkTextStyle: TextStyle,
    val descriptionDialogCloseButtonTextStyle: TextStyle,
    val acceptAllButtonStyle: PrivacyButtonStyle,
    val declineAllButtonStyle: PrivacyButtonStyle?,
    val descriptionDialogCloseButtonStyle: PrivacyButtonStyle,
    val categorySectionBackgroundShape: Shape,
    val swapAcceptAndDeclineButtons: Boolean,
    val switchColors: SwitchColors,
    val descriptionDialogBackgroundColor: Color,
    val trackerInfoIconTint: Color,
    val categorySectionExpandIconTint: Color,
    val categorySectionBackgroundColor: Color,
    val categorySectionDividerColor: Color,
    val loadingIndicatorColor: Color,
    val categorySectionSpacing: Dp,
    val categorySectionHorizontalPadding: Dp,
    val categorySectionContentPadding: PaddingValues?,
    val buttonRowScalingMode: ButtonsLayout?,
    val buttonRowHorizontalPadding: Dp,
    val scrollablePadding: Modifier?
) {

    /**
     * A style of the app's own values. The sections' divider and the loading indicator keep the
     * default's colours; the sections' content padding and the scrollable padding are left out.
     */
    constructor(
        privacyCopyTextStyle: TextStyle,
        categoryNameTextStyle: TextStyle,
        categoryDescriptionTextStyle: TextStyle,
        trackerNameTextStyle: TextStyle,
        acceptAllButtonTextStyle: TextStyle,
        declineAllButtonTextStyle: TextStyle,
        linkTextStyle: TextStyle,
        descriptionDialogTitleTextStyle: TextStyle,
        descriptionDialogBodyTextStyle: TextStyle,
        descriptionDialogSubtitleTextStyle: TextStyle,
        descriptionDialogLinkTextStyle: TextStyle,
        descriptionDialogCloseButtonTextStyle: TextStyle,
        acceptAllButtonStyle: PrivacyButtonStyle,
        declineAllButtonStyle: PrivacyButtonStyle?,
        descriptionDialogCloseButtonStyle: PrivacyButtonStyle,
        categorySectionBackgroundShape: Shape,
        swapAcceptAndDeclineButtons: Boolean,
        switchColors: SwitchColors,
        descriptionDialogBackgroundColor: Color,
        trackerInfoIconTint: Color,
        categorySectionExpandIconTint: Color,
        categorySectionBackgroundColor: Color,
        categorySectionSpacing: Dp,
        categorySectionHorizontalPadding: Dp,
        buttonRowScalingMode: ButtonsLayout?,
        buttonRowHorizontalPadding: Dp,
    ) : this(
        privacyCopyTextStyle, categoryNameTextStyle, categoryDescriptionTextStyle, trackerNameTextStyle,
        acceptAllButtonTextStyle, declineAllButtonTextStyle, linkTextStyle, descriptionDialogTitleTextStyle,
        descriptionDialogBodyTextStyle, descriptionDialogSubtitleTextStyle, descriptionDialogLinkTextStyle,
        descriptionDialogCloseButtonTextStyle, acceptAllButtonStyle, declineAllButtonStyle,
        descriptionDialogCloseButtonStyle, categorySectionBackgroundShape, swapAcceptAndDeclineButtons, switchColors,
        descriptionDialogBackgroundColor, trackerInfoIconTint, categorySectionExpandIconTint,
        categorySectionBackgroundColor, default.categorySectionDividerColor, default.loadingIndicatorColor,
        categorySectionSpacing, categorySectionHorizontalPadding, null, buttonRowScalingMode,
        buttonRowHorizontalPadding, null,
    )

    /**
     * Holds the one shared default. It is built through the private primary constructor with every
     * argument named, so building it never reads default. The public constructor does read
     * default, and that first access initialises this object before the two colours are copied.
     */
    companion object {
        // Body copy, tracker names and the dialog's body and subtitle share Color3 at 80% alpha,
        // while category names, the dialog title and the dialog link use Color4. The accept and
        // decline button styles differ only in their colour, Color7 against Color2; both have a 1
        // dp border, 9 dp corners and 7 dp by 14 dp padding. Their text styles differ only in
        // weight, SemiBold against Normal, and neither sets a colour. The close button gives two
        // colours and a RectangleShape, leaving the rest to PrivacyButtonStyle's defaults. Of the
        // four nullable values, only declineAllButtonStyle is set.
        val default = PrivacySettingsStyle(
            privacyCopyTextStyle = TextStyle(

                fontSize = 15.sp,


                color = PrivacyColors.Color3.asColor.copy(alpha = 0.8f)
            ),

            categoryNameTextStyle = TextStyle(

                fontSize = 16.sp,


                fontWeight = FontWeight.SemiBold,
                color = PrivacyColors.Color4.asColor,
                letterSpacing = 0.19.sp,
                lineHeight = 23.sp,
            ),

            categoryDescriptionTextStyle = TextStyle(

                color = PrivacyColors.Color2.asColor,
                fontSize = 13.sp,
                letterSpacing = 0.5.sp,
                lineHeight = 20.sp,

            ),

            trackerNameTextStyle = TextStyle(

        color = PrivacyColors.Color3.asColor.copy(alpha = 0.8f),


                fontSize = 16.sp,
                letterSpacing = 0.2.sp,
                lineHeight = 19.2.sp,

            ),
            acceptAllButtonTextStyle = TextStyle(fontSize = 15.sp,


                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.19.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp),
            declineAllButtonTextStyle = TextStyle(fontSize = 15.sp,


                fontWeight = FontWeight.Normal,
                letterSpacing = 0.19.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp),
            linkTextStyle = TextStyle(
                color =  PrivacyColors.Color6.asColor,
                fontWeight = FontWeight.Medium,

            ),
            descriptionDialogTitleTextStyle = TextStyle(

                fontWeight = FontWeight.Bold,
                color = PrivacyColors.Color4.asColor,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,

            ),
            descriptionDialogBodyTextStyle = TextStyle(


                fontSize = 15.sp,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 23.sp,


                color = PrivacyColors.Color3.asColor.copy(alpha = 0.8f)
            ),
            descriptionDialogSubtitleTextStyle = TextStyle(


                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 23.sp,
                color = PrivacyColors.Color3.asColor.copy(alpha = 0.8f)
            ),

            descriptionDialogLinkTextStyle = TextStyle(


                fontSize = 15.sp,

                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 23.sp,
                color = PrivacyColors.Color4.asColor
            ),

            descriptionDialogCloseButtonTextStyle = TextStyle(


                fontSize = 15.sp,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 23.sp,
            ),
            acceptAllButtonStyle = PrivacyButtonStyle(

                Color.Transparent,
                PrivacyColors.Color7.asColor,


                BorderStroke(width = 1.dp, color = PrivacyColors.Color7.asColor),


                RoundedCornerShape(9.dp),
                PaddingValues(
                    vertical = 7.dp,
                    horizontal = 14.dp
                )

            ),
            declineAllButtonStyle = PrivacyButtonStyle(


                Color.Transparent,
                PrivacyColors.Color2.asColor,


                BorderStroke(width = 1.dp, color = PrivacyColors.Color2.asColor),


                RoundedCornerShape(9.dp),
                PaddingValues(
                    vertical = 7.dp,
                    horizontal = 14.dp
                )

            ),
            descriptionDialogCloseButtonStyle = PrivacyButtonStyle(


                Color.Transparent,
                PrivacyColors.Color7.asColor,

                shape = RectangleShape,

            ),
            categorySectionBackgroundShape = RoundedCornerShape(25.dp),
            swapAcceptAndDeclineButtons = false,
            // Icon colors match the thumb colors, as the switch shows no thumb icon.
            switchColors = SwitchColors(
                checkedThumbColor = PrivacyColors.Color1.asColor,
                checkedTrackColor = PrivacyColors.Color8.asColor,
                checkedBorderColor = PrivacyColors.Color8.asColor,
                checkedIconColor = PrivacyColors.Color1.asColor,
                uncheckedThumbColor = PrivacyColors.Color1.asColor,
                uncheckedTrackColor = PrivacyColors.Color8.asColor,
                uncheckedBorderColor = PrivacyColors.Color7.asColor,
                uncheckedIconColor = PrivacyColors.Color1.asColor,
                disabledCheckedThumbColor = PrivacyColors.Color1.asColor,
                disabledCheckedTrackColor = PrivacyColors.Color8.asColor,
                disabledCheckedBorderColor = PrivacyColors.Color7.asColor,
                disabledCheckedIconColor = PrivacyColors.Color1.asColor,
                disabledUncheckedThumbColor = PrivacyColors.Color1.asColor,
                disabledUncheckedTrackColor = PrivacyColors.Color8.asColor,
                disabledUncheckedBorderColor = PrivacyColors.Color7.asColor,
                disabledUncheckedIconColor = PrivacyColors.Color1.asColor,
            ),
            descriptionDialogBackgroundColor = Color.White,
            trackerInfoIconTint = PrivacyColors.Color5.asColor,
            categorySectionExpandIconTint = PrivacyColors.Color2.asColor,
            categorySectionBackgroundColor = PrivacyColors.Color1.asColor,
            categorySectionDividerColor = PrivacyColors.Color2.asColor,
            loadingIndicatorColor = PrivacyColors.Color2.asColor,
            categorySectionSpacing = 25.dp,
            categorySectionHorizontalPadding = 0.dp,
            categorySectionContentPadding = null,
            buttonRowScalingMode = null,
            buttonRowHorizontalPadding = 20.dp,
            scrollablePadding = null
        )
    }



    }
