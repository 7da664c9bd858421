// Stand-in for ObjectBox's ToMany: a list of related entities, read lazily (backlinks by query, standalone relations
// from the stored links) and written when the source entity is put.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;
import io.objectbox.Transaction;

import java.io.Serializable;
import java.util.*;

public class ToMany<TARGET> extends AbstractList<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final Map<TARGET, Boolean> added = new IdentityHashMap<>();
    private final Map<TARGET, Boolean> removed = new IdentityHashMap<>();
    private boolean changed;

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, ?> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private long sourceId() {
        return relationInfo.sourceInfo.getIdGetter().getId(entity);
    }

    private long targetId(TARGET t) {
        return relationInfo.targetInfo.getIdGetter().getId(t);
    }

    @SuppressWarnings("unchecked")
    private synchronized List<TARGET> list() {
        if (entities == null) {
            long sourceId = sourceId();
            List<TARGET> loaded = new ArrayList<>();
            if (sourceId != 0) {
                BoxStore store = BoxStore.internalStoreOf(entity);
                Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
                if (relationInfo.isBacklink()) {
                    loaded = box.query().equal((Property<TARGET>) relationInfo.targetIdProperty, sourceId).build().find();
                } else {
                    loaded = box.get(store.internalRelationTargets(relationInfo.storageKey(), sourceId));
                }
            }
            entities = loaded;
        }
        return entities;
    }

    @Override
    public TARGET get(int index) {
        return list().get(index);
    }

    @Override
    public int size() {
        return list().size();
    }

    @Override
    public synchronized void add(int index, TARGET t) {
        list().add(index, t);
        if (removed.remove(t) == null) added.put(t, true);
        changed = true;
        modCount++;
    }

    @Override
    public synchronized TARGET set(int index, TARGET t) {
        TARGET old = list().set(index, t);
        if (added.remove(old) == null) removed.put(old, true);
        if (removed.remove(t) == null) added.put(t, true);
        changed = true;
        return old;
    }

    @Override
    public synchronized TARGET remove(int index) {
        TARGET old = list().remove(index);
        if (added.remove(old) == null) removed.put(old, true);
        changed = true;
        modCount++;
        return old;
    }

    /** Reads the list from the store again on next access, dropping changes not yet put. */
    public synchronized void reset() {
        entities = null;
        added.clear();
        removed.clear();
        changed = false;
    }

    /** True when any of the targets passes the filter. */
    public boolean hasA(io.objectbox.query.QueryFilter<TARGET> filter) {
        for (int i = 0; i < size(); i++) if (filter.keep(get(i))) return true;
        return false;
    }

    public synchronized boolean internalCheckApplyToDbRequired() {
        return changed;
    }

    /** Called by the source's cursor after the source got its id, inside the put's transaction. */
    @SuppressWarnings("unchecked")
    public synchronized void internalApplyToDb(Cursor<?> sourceCursor, Class<TARGET> targetClass) {
        BoxStore store = BoxStore.internalStoreOf(entity);
        Box<TARGET> box = store.boxFor(targetClass);
        Transaction tx = sourceCursor.getTx();
        long sourceId = sourceId();
        if (relationInfo.isBacklink()) {
            // Put in list order, as ObjectBox does: new targets get ascending ids, so they read back in that order.
            for (TARGET t : list()) {
                if (!added.containsKey(t)) continue;
                box.attach(t);
                ToOne<Object> toOne = (ToOne<Object>) relationInfo.backlinkToOneGetter.getToOne(t);
                toOne.setTarget(entity);
                box.internalPutInTx(tx, t);
            }
            for (TARGET t : removed.keySet()) {
                box.attach(t);
                ((ToOne<Object>) relationInfo.backlinkToOneGetter.getToOne(t)).setTarget(null);
                box.internalPutInTx(tx, t);
            }
        } else {
            List<Long> ids = new ArrayList<>();
            for (TARGET t : list()) {
                if (targetId(t) == 0 || added.containsKey(t)) box.internalPutInTx(tx, t);
                ids.add(targetId(t));
            }
            store.internalSetRelationTargets(relationInfo.storageKey(), sourceId, ids);
        }
        added.clear();
        removed.clear();
        changed = false;
    }
}
