/*
 * An immutable value pairing the mode left with the mode entered. Equality compares both enum
 * constants by identity, and the hash is 31 times the hash of from plus the hash of to, so equal
 * pairs behave alike as keys. hashCode throws on a null mode, while equals and toString accept
 * one.
 */
package com.brivirel.scanner.library;

public final class ModeChange {

    public final Library.Mode from;
    public final Library.Mode to;

    public ModeChange(Library.Mode library$Mode, Library.Mode library$Mode2) {
        this.from = library$Mode;
        this.to = library$Mode2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeChange)) {
            return false;
        }
        ModeChange modeChange = (ModeChange) obj;
        if (this.from != modeChange.from || this.to != modeChange.to) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.to.hashCode() + (this.from.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ModeChange(from=" + this.from + ", to=" + this.to + ")";
    }
}
