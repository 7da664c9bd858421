// Stand-in for ObjectBox's Box: put, get, remove and queries of one entity class over the stand-in BoxStore.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.*;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public BoxStore getStore() {
        return store;
    }

    public EntityInfo<T> getEntityInfo() {
        return info;
    }

    /**
     * Each cursor gets its handle from a counter in Cursor, where real ObjectBox gets it from the
     * native store.
     */
    public Cursor<T> createCursor(Transaction tx) {
        return info.getCursorFactory().createCursor(tx, Cursor.newHandle(), store);
    }

    public long getId(T entity) {
        return info.getIdGetter().getId(entity);
    }

    public void attach(T entity) {
        EntityAccess.attach(entity, info, store);
    }

    public long put(T entity) {
        Transaction tx = store.beginTx();
        try {
            long id = internalPutInTx(tx, entity);
            tx.commit();
            return id;
        } finally {
            tx.close();
        }
    }

    public long internalPutInTx(Transaction tx, T entity) {
        attach(entity);
        Cursor<T> cursor = createCursor(tx);
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    public void put(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) return;
        Transaction tx = store.beginTx();
        try {
            for (T entity : entities) internalPutInTx(tx, entity);
            tx.commit();
        } finally {
            tx.close();
        }
    }

    public T get(long id) {
        try (Transaction ignored = store.beginReadTx()) {
            HashMap<Integer, Object> row = store.rows(info).get(id);
            return row == null ? null : EntityAccess.read(info, row, store);
        }
    }

    public List<T> get(Iterable<Long> ids) {
        List<T> result = new ArrayList<>();
        for (Long id : ids) {
            T entity = get(id);
            if (entity != null) result.add(entity);
        }
        return result;
    }

    public List<T> get(long[] ids) {
        List<T> result = new ArrayList<>();
        for (long id : ids) {
            T entity = get(id);
            if (entity != null) result.add(entity);
        }
        return result;
    }

    public List<T> getAll() {
        try (Transaction ignored = store.beginReadTx()) {
            List<T> result = new ArrayList<>();
            for (HashMap<Integer, Object> row : store.rows(info).values()) result.add(EntityAccess.read(info, row, store));
            return result;
        }
    }

    /** Internal (queries): the stored rows of this box in id order; call inside a transaction. */
    public List<Map<Integer, Object>> internalRows() {
        return new ArrayList<>(store.rows(info).values());
    }

    /** Internal (queries): the entity of a stored row. */
    public T internalRead(Map<Integer, Object> row) {
        return EntityAccess.read(info, row, store);
    }

    public long count() {
        try (Transaction ignored = store.beginReadTx()) {
            return store.rows(info).size();
        }
    }

    public boolean remove(long id) {
        Transaction tx = store.beginTx();
        try {
            boolean removed = store.removeRow(info, id);
            tx.commit();
            return removed;
        } finally {
            tx.close();
        }
    }

    public void remove(long... ids) {
        Transaction tx = store.beginTx();
        try {
            for (long id : ids) store.removeRow(info, id);
            tx.commit();
        } finally {
            tx.close();
        }
    }

    public boolean remove(T entity) {
        return remove(getId(entity));
    }

    public void remove(Collection<T> entities) {
        long[] ids = new long[entities.size()];
        int i = 0;
        for (T entity : entities) ids[i++] = getId(entity);
        remove(ids);
    }

    public void removeByIds(Collection<Long> ids) {
        long[] array = new long[ids.size()];
        int i = 0;
        for (Long id : ids) array[i++] = id;
        remove(array);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }
}
