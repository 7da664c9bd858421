/*
 * Holds two mutable flags about overlay dropping, whether an overlay exists and whether dropping
 * one is accepted, with value-based equality over both.
 */
package com.brivirel.scanner.editor.viewModel;

public final class OverlayDropState {

    public boolean hasOverlay = false;
    public boolean acceptOverlayDropping = false;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlayDropState)) {
            return false;
        }
        OverlayDropState overlayDropState = (OverlayDropState) obj;
        if (this.hasOverlay == overlayDropState.hasOverlay && this.acceptOverlayDropping == overlayDropState.acceptOverlayDropping) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Uses 31 times the hash of hasOverlay plus the hash of acceptOverlayDropping; with both
        // false that is 1237 * 31 + 1237 = 39584.
        return Boolean.hashCode(this.acceptOverlayDropping) + (Boolean.hashCode(this.hasOverlay) * 31);
    }

    public final String toString() {
        return "OverlayDrop(hasOverlay=" + this.hasOverlay + ", acceptOverlayDropping=" + this.acceptOverlayDropping + ")";
    }
}
