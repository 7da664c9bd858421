package com.dormevan.secretmenu.spidersense

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dormevan.secretmenu.domain.CustomScreenAction
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.domain.internal.SpiderSenseImpl
import com.dormevan.spidersense.logger.extensions.ExtrasLogger
import kotlinx.coroutines.launch

/**
 * The secret menu's SpiderSense screen: hands the content a callback that copies this device's
 * SpiderSense user id and shows it in a toast.
 */
@Composable
fun SpiderSenseUserRecognizerScreen(spiderSense: SpiderSense) {
    val context = LocalContext.current
    SpiderSenseUserRecognizerScreenContent { spiderSense.impl()?.presentUserID(context) }
}

@Composable
fun SpiderSenseUserRecognizerScreenContent(onRecognizeUser: suspend () -> Unit) {
    val scope = rememberCoroutineScope()
    Surface(Modifier.fillMaxSize().background(Color.White, RectangleShape).padding(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Copies this device's SpiderSense user ID to the clipboard.")
            Button(onClick = { scope.launch { onRecognizeUser() } }) { Text("Show user ID") }
        }
    }
}

/** The custom screen's content that SpiderSenseMenuRegistration registers. */
fun userRecognizerContent(spiderSense: SpiderSense): @Composable (onAction: (CustomScreenAction) -> Unit) -> Unit =
    { SpiderSenseUserRecognizerScreen(spiderSense) }

// The loggers the libraries hand out wrap the SpiderSense instance that keeps the user id.
private tailrec fun SpiderSense.impl(): SpiderSenseImpl? = when (this) {
    is SpiderSenseImpl -> this
    is ExtrasLogger -> logger.impl()
    else -> null
}
