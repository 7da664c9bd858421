// Stand-in for ObjectBox's QueryFilter.
package io.objectbox.query;

public interface QueryFilter<T> {
    boolean keep(T entity);
}
