/*
 * Lists four analytics registry targets, each carrying a string value identical to its constant
 * name.
 */
package com.brivirel.android.logger.registery;

public enum RegisteryFlavor {
	FIREBASE("FIREBASE"),
	FACEBOOK("FACEBOOK"),
	ADJUST("ADJUST"),
	AMPLITUDE("AMPLITUDE");
	private final String value;

	RegisteryFlavor(String value) {
		this.value = value;
	}

	public final String getValue() {
		return this.value;
	}
}
