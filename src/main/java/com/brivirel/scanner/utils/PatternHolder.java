package com.brivirel.scanner.utils;

import kotlin.text.Regex;

public abstract class PatternHolder {
    // Any whitespace character except a plain space.
    public static final Regex WHITESPACE = new Regex("[\\s&&[^ ]]");
}
