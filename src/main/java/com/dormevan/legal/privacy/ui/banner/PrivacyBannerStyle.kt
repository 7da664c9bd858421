package com.dormevan.legal.privacy.ui.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dormevan.legal.privacy.ui.PrivacyButtonStyle
import com.dormevan.legal.privacy.ui.internal.PrivacyColors
import com.dormevan.legal.privacy.ui.internal.asColor

/**
 * Class containing the visual and layout details necessary to show the [PrivacyBannerScreen].
 */
data class PrivacyBannerStyle(
    /**
     * [Int] representing the id of the resource image to be displayed at the top of the of the
     * banner.
     * A value equal to `null` will mean that no image is set.
     * */
    @DrawableRes val imageRes: Int? = null,
    /**
     * Space, in dp, above the header image.
     */
    val imageTopPadding: Int = 0,
    /**
     * Tint of the header image; `null` draws it as it is.
     */
    val imageTint: Color? = null,
    /**
     * Title of the banner; `null` shows the default title.
     */
    val title: String? = null,
    /**
     * Optional text shown above the title.
     */
    val description: String? = null,
    val descriptionTextStyle: TextStyle = defaultBodyTextStyle,
    val descriptionPadding: PaddingValues = PaddingValues(horizontal = 20.dp),
    /**
     * [TextStyle] to apply on the title text
     */
    val titleTextStyle: TextStyle = defaultTitleTextStyle,

    /**
     * [TextStyle] to apply on body text
     */
    val bodyTextStyle: TextStyle = defaultBodyTextStyle,

    /**
     * [TextStyle] to apply on all the text in a link.
     */
    val linkTextStyle: TextStyle = defaultLinkTextStyle,

    /**
     * [TextStyle] to apply on the text of the accept all consents button
     */
    val acceptAllButtonTextStyle: TextStyle = defaultAcceptAllButtonTextStyle,

    /**
     * [TextStyle] to apply on the text of the refuse button.
     */
    val refuseButtonTextStyle: TextStyle = acceptAllButtonTextStyle,

    /**
     * [TextStyle] to apply on the text of the customize button.
     */
    val customizeButtonTextStyle: TextStyle = defaultRefuseButtonTextStyle,

    /**
     * Style to apply to the button to accept all the consents.
     */
    val acceptAllButtonStyle: PrivacyButtonStyle = defaultAcceptAllButtonStyle,

    /**
     * Style to apply to the refuse button.
     */
    val refuseButtonStyle: PrivacyButtonStyle = acceptAllButtonStyle,

    /**
     * Style to apply to the button to open the customize screen.
     */
    val customizeButtonStyle: PrivacyButtonStyle = defaultRefuseButtonStyle,

    /**
     * [Shape] to apply to the header image. Defaults to a square with bottom rounded corners.
     */
    val headerImageShape: Shape = defaultHeaderImageShape,

    /**
     * [Color] to be applied to the background of the banner.
     */
    val backgroundColor: Color = defaultBackgroundColor,

    /**
     * Tint [Color] for the close icon
     */
    val closeIconTint: Color = defaultCloseIconTint,

    /**
     * [Color] to be applied to the loading indicator.
     */
    val loadingIndicatorColor: Color = defaultLoadingIndicatorColor,

    /**
     * Whether or not the customize button should be displayed on top.
     */
    val isCustomizeButtonOnTop: Boolean = false,

    /**
     * The spacing values to apply around header image view.
     */
    val headerImagePadding: PaddingValues = defaultHeaderImagePadding,

    /**
     * Style for the close button.
     */
    val closeButtonStyle: CloseButtonStyle = CloseButtonStyle.CORNER_X,

    /**
     * Whether the close button is shown.
     */
    val showCloseButton: Boolean = true,

    /**
     * The spacing values to apply around the close button.
     */
    val closeButtonPadding: PaddingValues = PaddingValues(10.dp),

) {
    /**
     * Enum for the style of the close button.
     */
    enum class CloseButtonStyle {
        /**
         * The close button is an X icon in the corner of the screen.
         */
        CORNER_X,

        /**
         * The close button is the refuse button.
         */
        REFUSE_BUTTON
    }

    /**
     * Defaults used by the constructor. Companion vals initialize top to bottom, so a value that
     * reads another must stay below it.
     */
    companion object {
        /**
         * The banner's default style.
         */
        fun default() = PrivacyBannerStyle()

        private val defaultTitleTextStyle: TextStyle = TextStyle(
            color = PrivacyColors.Color5.asColor,
            fontSize = 40.sp,
            lineHeight = 48.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Start,
        )

        /**
         * Default text style for the long text body.
         */
        val defaultBodyTextStyle: TextStyle = TextStyle(
            color = PrivacyColors.Color3.asColor.copy(alpha = 0.8f),
            fontSize = 14.sp,
            lineHeight = 22.sp,
            letterSpacing = 0.2.sp,
        )

        private val defaultLinkTextStyle: TextStyle = TextStyle(
            color = PrivacyColors.Color6.asColor,
            fontWeight = FontWeight.Normal,
        )

        /**
         * Also the refuse button's text default: refuseButtonTextStyle falls back to whatever
         * acceptAllButtonTextStyle was passed, not to this value.
         */
        private val defaultAcceptAllButtonTextStyle: TextStyle = TextStyle(
            fontSize = 17.sp,
            lineHeight = 21.sp,
            letterSpacing = 0.25.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )

        /**
         * Default for customizeButtonTextStyle, despite its name. Its values match the accept-all
         * text style.
         */
        private val defaultRefuseButtonTextStyle: TextStyle = TextStyle(
            fontSize = 17.sp,
            lineHeight = 21.sp,
            letterSpacing = 0.25.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )

        /**
         * The gradient runs from Color9 to Color10 along the x axis. The refuse button reuses this
         * style unless one is passed, because refuseButtonStyle defaults to acceptAllButtonStyle.
         */
        val defaultAcceptAllButtonStyle: PrivacyButtonStyle = PrivacyButtonStyle(
            containerBrush = Brush.horizontalGradient(listOf(PrivacyColors.Color9.asColor, PrivacyColors.Color10.asColor)),
            contentColor = Color.White,
            shape = RoundedCornerShape(9.dp)
        )

        /**
         * Default for customizeButtonStyle. The solid-color constructor turns the color into a
         * two-stop gradient of that same color.
         */
        private val defaultRefuseButtonStyle = PrivacyButtonStyle(
            containerColor = Color.Transparent,
            contentColor = PrivacyColors.Color2.asColor,
            shape = RoundedCornerShape(9.dp)
        )

        /**
         * Only the bottom corners are rounded by 15dp. The top corners stay square.
         */
        private val defaultHeaderImageShape: RoundedCornerShape = RoundedCornerShape(
            bottomEnd = 15.dp,
            bottomStart = 15.dp,
        )

        private val defaultBackgroundColor: Color = Color.White
        private val defaultLoadingIndicatorColor: Color = PrivacyColors.Color6.asColor
        /**
         * Must stay below defaultBackgroundColor, which it reads, so the icon tint matches the
         * default background.
         */
        private val defaultCloseIconTint: Color = defaultBackgroundColor
        /**
         * Public, with only 20dp below the header image and no padding on the other sides.
         */
        val defaultHeaderImagePadding: PaddingValues = PaddingValues(bottom = 20.dp)
    }
}
