/*
 * Immutable value holding a page number's gravity, size and color, compared and hashed field by
 * field. copy builds a new instance that takes each field either from an existing instance or from
 * an argument, according to a bitmask.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement.view;

import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberSize;
import com.brivirel.scanner.export.singleFile.pageNumbering.position.PageNumberGravity;

public final class NumberParams {
    public final PageNumberGravity gravity;
    public final PageNumberSize size;
    public final PageNumberColor color;

    public NumberParams(PageNumberGravity gravity, PageNumberSize size, PageNumberColor color) {
        this.gravity = gravity;
        this.size = size;
        this.color = color;
    }

    // Values whose bit is set in mask are taken from params instead of the arguments
    public static NumberParams copy(NumberParams params, PageNumberGravity gravity, PageNumberSize size, PageNumberColor color, int mask) {
        // Bit 1 selects gravity, bit 2 size and bit 4 color. For example, mask 5 keeps gravity and
        // color from params and takes size from the argument, and mask 0 never reads params at
        // all.
        PageNumberGravity newGravity = (mask & 1) != 0 ? params.gravity : gravity;
        PageNumberSize newSize = (mask & 2) != 0 ? params.size : size;
        PageNumberColor newColor = (mask & 4) != 0 ? params.color : color;
        return new NumberParams(newGravity, newSize, newColor);
    }

    @Override
    public String toString() {
        return "NumberParams(gravity=" + gravity + ", size=" + size + ", color=" + color + ")";
    }
    @Override
    public int hashCode() {
        // Combines the three field hashes with the usual multiply-by-31 scheme, in the same order
        // that equals compares them; a null field makes this throw NullPointerException.
        int _hash = 0;
        _hash = 31 * _hash + gravity.hashCode();
        _hash = 31 * _hash + (size.hashCode());
        _hash = 31 * _hash + (color.hashCode());
        return _hash;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NumberParams)) return false;
        NumberParams params = (NumberParams) other;
        // Fields are compared with != (identity), not with equals().
        if (gravity != params.gravity) return false;
        if (size != params.size) return false;
        if (color != params.color) return false;
        return true;
    }
}
