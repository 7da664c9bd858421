/*
 * Shows the small and medium icon images stacked in a column, both loading the same remote image.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
internal fun IconImagePreviewContent() {
    val imgURL = "https://images.unsplash.com/photo-1526547541286-73a7aaa08f2a?ixlib=" +
        "rb-4.0.3&ixid=M3wxMjA3fDB8MHxleHBsb3JlLWZlZWR8Mnx8fGVufDB8fHx8fA%3D%3D&w=1000&q=80"

    Column {
        IconImageSmall(imageUri = imgURL, onClick = { /* no-op */ })
        // The medium icon gets a null onClick, unlike the small icon's empty handler.
        IconImageMedium(imageUri = imgURL, onClick = null)
    }
}
