/*
 * Exposes one lazily created MolocoDb, shared by every caller.
 */
package com.moloco.sdk.internal.db

internal fun MolocoDatabase(): MolocoDb = Instance

private val Instance by lazy { MolocoDb.getInstance() }
