// Stand-in for ObjectBox's EntityInfo: the generated descriptor of one entity (the `*_` classes).
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    /** The id property (ObjectBox generates this method; the generated code here leaves it out). */
    default Property<T> getIdProperty() {
        Property<T>[] all = getAllProperties();
        for (Property<T> p : all) if ("id".equals(p.name)) return p;
        return all[0];
    }

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
