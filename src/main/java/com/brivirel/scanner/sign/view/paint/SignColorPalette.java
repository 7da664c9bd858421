/*
 * Maps each SignColor to an ARGB int by its ordinal, so the list order must match the enum's
 * declaration order.
 */
package com.brivirel.scanner.sign.view.paint;

import com.brivirel.scanner.documents.entities.sign.SignColor;

import java.util.Arrays;
import java.util.List;

public final class SignColorPalette {

	public static final List<Integer> colors = Arrays.asList(new Integer[]{
			0xFF000000,
			0xFF1D3EA1,
			0xFFFF1F1F
	});

	/**
	 * An ordinal of 3 or more makes get throw IndexOutOfBoundsException, and a null color throws
	 * NullPointerException.
	 */
	public static int colorOf(SignColor color) {
		return colors.get(color.ordinal());

	}
}
