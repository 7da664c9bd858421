/*
 * Carries no data; every instance equals every other, so any two mismatches compare equal.
 */
package org.everit.json.schema.regexp;

public final class c_2 {

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof c_2;
    }

}
