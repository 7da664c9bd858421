/*
 * An immutable width and height pair with value equality, printed as "Size(width=…, height=…)".
 */
package com.brivirel.scanner.utils;

public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Rejects negative sizes, while zero is allowed. The fields are set before the check, but
        // the throw means no object is returned.
        if (width <= -1) {
            throw new IllegalArgumentException("Width must be not negative".toString());
        } else if (height <= -1) {
            throw new IllegalArgumentException("Height must be not negative".toString());
        }
    }

    @Override
    public String toString() {
        return "Size(width=" + width + ", height=" + height + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ImageSize)) {
            return false;
        } else {
            ImageSize other = (ImageSize) o;
            if (this.width != other.width) {
                return false;
            } else {
                return (this.height == other.height);
            }
        }
    }

    @Override
    public int hashCode() {
        int widthHash = Integer.hashCode(this.width);
        // Combines the fields on base 31: width 2 and height 3 give 2*31+3 = 65. This matches
        // equals, which compares both fields.
        return widthHash * 31 + Integer.hashCode(this.height);
    }
}
