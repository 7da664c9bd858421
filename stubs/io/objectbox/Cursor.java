// Stand-in for ObjectBox's Cursor: the generated `*Cursor` classes hand their property values to the static collect
// calls (as they would to the native library); a completing call stores the row and returns the entity's id.
package io.objectbox;

import io.objectbox.relation.ToMany;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private HashMap<Integer, Object> pending = new HashMap<>();
    private boolean closed;

    static long newHandle() {
        return HANDLES.incrementAndGet();
    }

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    public Transaction getTx() {
        return tx;
    }

    @SuppressWarnings("unchecked")
    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.boxFor(targetClass).createCursor(tx);
    }

    /** After put: writes the changes of a to-many list of the entity just stored (its id is set now). */
    @SuppressWarnings("unchecked")
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orderedList, Class<TARGET> targetClass) {
        if (orderedList instanceof ToMany) {
            ToMany<TARGET> toMany = (ToMany<TARGET>) orderedList;
            if (toMany.internalCheckApplyToDbRequired()) toMany.internalApplyToDb(this, targetClass);
        }
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            OPEN.remove(cursor);
        }
    }

    private static long collect(long handle, long keyIfComplete, int flags, Object... idsAndValues) {
        Cursor<?> c = OPEN.get(handle);
        if (c == null) throw new IllegalStateException("Cursor is closed");
        if ((flags & PUT_FLAG_FIRST) != 0) c.pending = new HashMap<>();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int id = (Integer) idsAndValues[i];
            if (id != 0) c.pending.put(id, idsAndValues[i + 1]);
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        HashMap<Integer, Object> row = c.pending;
        c.pending = new HashMap<>();
        // No @Unique constraint is checked when the row is stored, whereas real ObjectBox rejects
        // a duplicate unique value with an exception.
        return c.boxStoreForEntities.putRow(c.entityInfo, keyIfComplete, row);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return collect(cursor, keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                idBA1, valueBA1, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idInt1, valueInt1,
                idInt2, valueInt2, idInt3, valueInt3, idFloat1, valueFloat1, idDouble1, valueDouble1);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(cursor, keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                idStr4, valueStr4);
    }

    protected static long collect002033(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idFloat1, float valueFloat1, int idFloat2, float valueFloat2,
                                        int idFloat3, float valueFloat3, int idDouble1, double valueDouble1,
                                        int idDouble2, double valueDouble2, int idDouble3, double valueDouble3) {
        return collect(cursor, keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2, idFloat1, valueFloat1,
                idFloat2, valueFloat2, idFloat3, valueFloat3, idDouble1, valueDouble1, idDouble2, valueDouble2,
                idDouble3, valueDouble3);
    }
}
