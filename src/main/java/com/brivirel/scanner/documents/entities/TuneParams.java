/*
 * Holds the three image tuning values (brightness, contrast, detailing) as a mutable value object.
 * isDefault treats brightness 0, contrast 1 and detailing 0 as the neutral setting, and equals and
 * hashCode compare all three fields.
 */
package com.brivirel.scanner.documents.entities;

public final class TuneParams {
    public float brightness;
    public float contrast;
    public float detailing;

    public TuneParams(float brightness, float contrast, float detailing) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.detailing = detailing;
    }

    // Bit 2 selects the default contrast (otherwise 0), bit 4 the default detailing
    public TuneParams(float detailing, int defaults) {
        // Brightness is always 0 here. With defaults = 6, the result is (0, 1, 0), which isDefault
        // accepts. With defaults = 0 and detailing 2, the result is (0, 0, 2).
        this(0.0f, (defaults & 2) != 0 ? 1.0f : 0.0f, (defaults & 4) != 0 ? 0.0f : detailing);
    }

    public final boolean isDefault() {
        // Uses ==, so -0.0f counts as zero here, while equals tells the two zeros apart.
        return this.brightness == 0.0f && this.contrast == 1.0f && this.detailing == 0.0f;
    }

    public int hashCode() {
        return (((Float.hashCode(this.brightness) * 31) + Float.hashCode(this.contrast)) * 31) + Float.hashCode(this.detailing);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Float.compare treats NaN as equal to itself and separates 0.0f from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return (o instanceof TuneParams) && Float.compare(this.brightness, ((TuneParams) o).brightness) == 0 && Float.compare(this.contrast, ((TuneParams) o).contrast) == 0 && Float.compare(this.detailing, ((TuneParams) o).detailing) == 0;
    }

    public String toString() {
        return "TuneParams(brightness=" + this.brightness + ", contrast=" + this.contrast + ", detailing=" + this.detailing + ')';
    }
}
