/*
 * Collects a Boolean flow and calls onPremium for each true value, while every value is logged.
 */
package com.brivirel.scanner.export.singleFile

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class PremiumCollector<T>(
	private val onPremium: () -> Unit,
) : FlowCollector<Boolean> {

	override suspend fun emit(value: Boolean) {
		value.collectPremium()
	}

	private fun Boolean.collectPremium() {
		// Log only when a logger is installed
		if (Timber.treeCount > 0) {
			Timber.d("observePremium $this")
		}
		// Repeated true emissions call onPremium each time.
		if (this) onPremium()
	}
}
