/*
 * Defines a schema type, built from a j0 builder, that describes itself by writing the key "type"
 * with the value "null" to the printer. equals first requires an a0 and then defers to k0's
 * comparison. hashCode also defers to k0.
 */
package org.everit.json.schema;

import org.json.JSONException;

public final class a0 extends k0 {
    public static final int break_ = 0;

    static {
        new a0(new e_2(3));
    }

    public a0(j0 builder) {
        super(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof a0) || !super.equals((a0) obj)) {
            return false;
        }
        return true;
    }

    @Override // org.everit.json.schema.k0
    public int hashCode() {
        // Uses only k0's hash, which matches equals because a0 adds no fields of its own.
        return super.hashCode();
    }

    @Override // org.everit.json.schema.k0
    public void for_(com.google.firebase.platforminfo.c_2 printer) throws JSONException {
        printer.const_("type");
        printer.public_("null");
    }

    @Override // org.everit.json.schema.k0
    public boolean if_(Object obj) {
        return obj instanceof a0;
    }

    @Override // org.everit.json.schema.k0
    public void do_(com.google.firebase.b jsonObject) {
        jsonObject.L();
    }
}
