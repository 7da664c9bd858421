// Stand-in for ObjectBox's ToOneGetter interface.
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE, TARGET> {
    ToOne<TARGET> getToOne(SOURCE object);
}
