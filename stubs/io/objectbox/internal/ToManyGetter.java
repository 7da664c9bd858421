// Stand-in for ObjectBox's ToManyGetter interface.
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE, TARGET> {
    /** The stand-in finds an entity's ToMany fields itself; the generated code here leaves some getters empty. */
    default List<TARGET> getToMany(SOURCE object) {
        return null;
    }
}
