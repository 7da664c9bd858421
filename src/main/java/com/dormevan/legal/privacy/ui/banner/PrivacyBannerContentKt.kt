/*
 * Draws a full-screen privacy consent banner in Compose. A coloured box holds a column with
 * scrollable text content above a stack of action buttons, and can also show a corner close button
 * and a loading overlay. Every colour, padding, text style and layout choice comes from one
 * PrivacyBannerStyle value that is passed down to each composable. PrivacyBannerContent routes its
 * callbacks: onAcceptAll and onManage go to the buttons, onRefuseAll serves both the corner close
 * button and the refuse button, and onSave is handed to AboutAcceptingText.
 */
package com.dormevan.legal.privacy.ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dormevan.legal.R
import com.dormevan.legal.privacy.ui.banner.internal.AboutAcceptingText
import com.dormevan.legal.privacy.ui.banner.internal.CornerCloseButton
import com.dormevan.legal.privacy.ui.banner.internal.PrivacyBannerDescriptionText
import com.dormevan.legal.privacy.ui.banner.internal.PrivacyBannerLogo
import com.dormevan.legal.privacy.ui.banner.internal.PrivacyPlusText
import com.dormevan.legal.privacy.ui.internal.Overlay
import com.dormevan.legal.privacy.ui.internal.PrivacyButton

@Composable
internal fun PrivacyBannerContent(
    modifier: Modifier = Modifier,
    state: PrivacyBannerStyle = PrivacyBannerStyle(),
    showOverlay: Boolean,
    onAcceptAll: () -> Unit,
    onManage: () -> Unit,
    onRefuseAll: () -> Unit,
    onSave: () -> Unit
) {
    // Box children are drawn in declaration order, so the close button and the overlay, declared
    // after the column, paint over it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(state.backgroundColor, RectangleShape),
        contentAlignment = Alignment.TopEnd
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(state.imageTopPadding.dp))

            // The weight gives this block the height left over after the spacers and buttons are
            // measured. Long text then scrolls inside it instead of pushing the buttons off
            // screen.
            ScrollingContent(
                state = state,
                content = onSave,
                modifier = Modifier.weight(1f)
            )

            Spacer(modifier = Modifier.height(20.dp))

            Buttons(
                state = state,
                onAccept = onAcceptAll,
                onCustomize = onManage,
                onRefuse = onRefuseAll
            )
        }

        // Both the corner X and the refuse button call onRefuseAll. The corner X needs
        // showCloseButton and the CORNER_X style together, while the refuse button in Buttons
        // depends only on the REFUSE_BUTTON style.
        if (state.showCloseButton && state.closeButtonStyle == PrivacyBannerStyle.CloseButtonStyle.CORNER_X) {
            // The cutout and status bar insets are applied before the style's padding, so
            // closeButtonPadding is added on top of the system insets rather than replacing them.
            CornerCloseButton(
                onRefuseAll,
                state.closeIconTint,
                Modifier
                    .align(Alignment.TopEnd)
                    .displayCutoutPadding()
                    .statusBarsPadding()
                    .padding(state.closeButtonPadding)
            )
        }

        // Because it is the last child, the overlay covers the whole banner while showOverlay is
        // true.
        if (showOverlay) {
            Overlay(state.loadingIndicatorColor)
        }
    }
}

@Composable
internal fun Buttons(
    state: PrivacyBannerStyle,
    onAccept: () -> Unit,
    onCustomize: () -> Unit,
    onRefuse: () -> Unit
) {
    // These local composables capture state and the callbacks, so the same button can be emitted
    // at either end of the stack without duplicating its setup.
    @Composable
    fun CustomizeButton() {
        PrivacyButton(
            stringResource(R.string.privacy_banner_customize),
            state.customizeButtonStyle,
            state.customizeButtonTextStyle,
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 20.dp),
            onCustomize
        )
    }

    @Composable
    fun AcceptButton() {
        PrivacyButton(
            stringResource(R.string.privacy_banner_accept_and_continue),
            state.acceptAllButtonStyle,
            state.acceptAllButtonTextStyle,
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 20.dp),
            onAccept
        )
    }

    // The accept button goes either first or last, the customize button takes the other end.
    val handleAcceptLast = state.isCustomizeButtonOnTop
    // With the customize button on top the order is customize, optional refuse, accept. Otherwise
    // it is accept, optional refuse, customize.
    if (handleAcceptLast) {
        CustomizeButton()
    } else {
        AcceptButton()
    }

    // The refuse button always sits between the other two buttons, whichever order
    // isCustomizeButtonOnTop chooses.
    if (state.closeButtonStyle == PrivacyBannerStyle.CloseButtonStyle.REFUSE_BUTTON) {
        PrivacyButton(
            stringResource(R.string.privacy_banner_refuse),
            state.refuseButtonStyle,
            state.refuseButtonTextStyle,
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 20.dp),
            onRefuse
        )
    }

    if (handleAcceptLast) {
        AcceptButton()
    } else {
        CustomizeButton()
    }
}

/**
 * Stacks, top to bottom, an optional logo, an optional description, the title, a 20dp gap and the
 * accepting text, all inside one vertical scroll whose position is remembered across
 * recompositions.
 */
@Composable
internal fun ScrollingContent(
    state: PrivacyBannerStyle,
    content: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        if (state.imageRes != null) {
            PrivacyBannerLogo(
                state.imageRes,
                state.imageTint,
                Modifier
                    .fillMaxWidth()
                    .padding(state.headerImagePadding)
                    .sizeIn(maxHeight = (LocalConfiguration.current.screenHeightDp / 2f).dp)
            )
        }
        // Copying the property into a local val lets Kotlin smart-cast it to non-null for the call
        // below.
        val description = state.description
        if (description != null) {
            PrivacyBannerDescriptionText(
                state.descriptionTextStyle,
                Modifier.padding(state.descriptionPadding),
                description
            )
        }
        // A null title falls back to the banner's default title string resource.
        val title = state.title ?: stringResource(R.string.privacy_banner_title)
        PrivacyPlusText(
            state.titleTextStyle,
            Modifier.padding(horizontal = 20.dp),
            title
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The boolean passed here tells AboutAcceptingText whether a refuse button is present in
        // the button stack.
        AboutAcceptingText(
            content,
            state.bodyTextStyle,
            state.linkTextStyle,
            state.closeButtonStyle == PrivacyBannerStyle.CloseButtonStyle.REFUSE_BUTTON,
            Modifier.padding(horizontal = 20.dp)
        )
    }
}
