package com.brivirel.scanner.export.singleFile

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger

internal class PremiumCollector<T>(
	private val onPremium: () -> Unit,
) : FlowCollector<Boolean> {

	override suspend fun emit(value: Boolean) {
		value.collectPremium()
	}

	private fun Boolean.collectPremium() {
		// Log only when a logger is installed
		if (Logger.loggerCount() > 0) {
			Logger.log(null, "observePremium $this")
		}
		// Every true emission calls onPremium again, and false calls nothing.
		if (this) onPremium()
	}
}
