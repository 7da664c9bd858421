package com.dormevan.secretmenu.domain.usecases

/** The app-info use case of the secret menu's title is the app-name use case. */
typealias AppInfoUseCase = GetAppNameUseCase
