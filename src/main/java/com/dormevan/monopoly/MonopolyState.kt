package com.dormevan.monopoly

/**
 * Monopoly as the app holds it (its Koin single): the public [Monopoly] API.
 */
typealias MonopolyState = Monopoly
