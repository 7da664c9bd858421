/*
 * Immutable pair of indexes into the selection's word list, as produced by a long press; either
 * may be -1 when no match was found. Equality compares both fields, and hashCode is 31 times the
 * hash of start plus the hash of end, which agrees with equals.
 */
package com.brivirel.scanner.preview.ocr.selection;

public final class TextSelection {
    public final int start;
    public final int end;

    public TextSelection(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final String toString() {
        return "TextSelection(start=" + this.start + ", end=" + this.end + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TextSelection) {
                TextSelection selection = (TextSelection) other;
                return this.start == selection.start && this.end == selection.end;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.start) * 31 + Integer.hashCode(this.end);
    }
}
