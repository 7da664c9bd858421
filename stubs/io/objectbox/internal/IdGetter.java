// Stand-in for ObjectBox's IdGetter interface.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T entity);
}
