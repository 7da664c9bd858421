/*
 * Holds a sampling rule's verdict on an event: keep it or drop it. Equality and hash depend only
 * on keepEvent, so true hashes to 1 and false to 0.
 */
package com.dormevan.spidersense.domain.sampling.internal;

public final class SamplingMatch {
    public final boolean keepEvent;

    public SamplingMatch(boolean keepEvent) {
        this.keepEvent = keepEvent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SamplingMatch) && this.keepEvent == ((SamplingMatch) obj).keepEvent;
    }

    @Override
    public int hashCode() {
        return this.keepEvent ? 1 : 0;
    }

    @Override
    public String toString() {
        return "Match(keepEvent=" + this.keepEvent + ')';
    }
}
