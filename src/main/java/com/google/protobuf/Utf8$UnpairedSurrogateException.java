package com.google.protobuf;

/**
 * Thrown when a character sequence contains an unpaired surrogate.
 */
class Utf8$UnpairedSurrogateException extends IllegalArgumentException {
    /**
     * Both values appear in the message, e.g. "Unpaired surrogate at index 3 of 10".
     */
    public Utf8$UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
