/*
 * Saves the given floating button position into the repository, treating the repository as a
 * SecretMenuFloatingButtonRepositoryImpl.
 */
package com.dormevan.secretmenu

import com.dormevan.secretmenu.domain.FloatingButtonPosition
import com.dormevan.secretmenu.domain.SecretMenuDataSource
import com.dormevan.secretmenu.domain.SecretMenuFloatingButtonRepositoryImpl

internal class SetLastPositionAction(
    private val repository:SecretMenuDataSource,
    private val position: FloatingButtonPosition) {
    suspend fun save(){
        (repository as SecretMenuFloatingButtonRepositoryImpl).setLastPosition(position)
    }
}
