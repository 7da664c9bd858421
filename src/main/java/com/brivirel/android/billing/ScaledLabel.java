/*
 * ProductId subtype carrying a label, a hint and a double scale, with the path passed to its
 * parent.
 */
package com.brivirel.android.billing;

public final class ScaledLabel extends ProductId {
    public final String label;
    public final String hint;
    public final double scale;

    public ScaledLabel(String path, String label, String hint, double scale) {
        super(path);
        this.scale = scale;
        this.label = label;
        this.hint = hint;
    }
}
