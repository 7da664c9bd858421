/*
 * Mutable j0 builder whose fields start as null, true, or empty collections. do_ passes this
 * builder to a new f0's constructor, so any values set here beforehand are available to it.
 */
package org.everit.json.schema;

import java.util.ArrayList;
import java.util.HashMap;

public final class e0 extends j0 {
    public k0 const_;
    public k0 native__2;
    public Integer super_;
    public Integer throw_;
    public final HashMap this_ = new HashMap<>();
    public boolean break_ = true;
    public final HashMap catch_ = new HashMap<>();
    public boolean class_ = true;
    public final ArrayList final_ = new ArrayList<>(0);
    public final HashMap while_ = new HashMap<>();
    public final HashMap import_ = new HashMap<>();

    @Override // org.everit.json.schema.j0
    public k0 do_() {
        return new f0(this);
    }
}
