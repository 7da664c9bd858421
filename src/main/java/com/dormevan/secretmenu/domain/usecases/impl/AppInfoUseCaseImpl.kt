package com.dormevan.secretmenu.domain.usecases.impl

/** The app-info use case of the secret menu's title is the app-name use case. */
typealias AppInfoUseCaseImpl = GetAppNameUseCaseImpl
