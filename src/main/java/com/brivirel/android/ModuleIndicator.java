package com.brivirel.android;

import androidx.annotation.Keep;

/**
 * Marker class indicating that this module is present.
 */
@Keep
public class ModuleIndicator {}
