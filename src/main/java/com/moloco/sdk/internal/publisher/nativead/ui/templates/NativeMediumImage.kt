/*
 * Draws the medium native ad template with an image as its body. The surrounding layout comes from
 * NativeMedium, and this file supplies an asynchronously loaded main image that has its own click
 * handler. A preview renders it with default data.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import com.moloco.sdk.internal.publisher.nativead.ui.clickable

@Composable
public fun NativeMediumImage(
    modifier: Modifier = Modifier,
    data: NativeMediumImageData
) {
    NativeMedium(modifier = modifier, data) {
        val mainImage = data.mainImage
        // weight(1f) makes the image take the space that NativeMedium's other elements leave on
        // the parent's main axis. It fills the width inside the template's horizontal padding, and
        // a click on the image calls the image's own handler.
        AsyncImage(
            model = mainImage.uri,
            contentDescription = "main image",
            modifier = Modifier.padding(horizontal = NativeMediumContentHorizontalPadding).weight(1f).fillMaxWidth().clickable(mainImage.onClick),
            contentScale = ContentScale.if_,
        )
    }
}

@Preview
@Composable
private fun NativeMediumImagePreview() {
    MaterialTheme {
        // The preview relies entirely on NativeMediumImageData's default values.
        NativeMediumImage(
            data = NativeMediumImageData()
        )
    }
}
