/*
 * Acts as the floating button's position callback, saving each reported position in the background
 * through SetLastPositionAction.
 */
package com.dormevan.secretmenu

import com.dormevan.secretmenu.domain.FloatingButtonPosition
import com.dormevan.secretmenu.domain.SecretMenuDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class LastPositionHandler(
    private val repository: SecretMenuDataSource
) : (FloatingButtonPosition) -> Unit {
    override fun invoke(position: FloatingButtonPosition) {
        // Each call makes a new IO scope, so saves are not tied to any lifecycle and can overlap.
        CoroutineScope(Dispatchers.IO).launch {
            SetLastPositionAction(repository, position).save()
        }
    }
}
