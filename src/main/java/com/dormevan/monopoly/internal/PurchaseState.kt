package com.dormevan.monopoly.internal

/**
 * The state of a purchase's transaction as Monopoly tracks it: [PendingState] or [PurchasedState],
 * each with the purchase token.
 */
internal sealed class PurchaseState
