// Stand-in for ObjectBox's ToOne: a to-one relation holding the target's id; the target is read lazily.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.io.Serializable;

public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    private transient TARGET target;
    /**
     * The stub keeps the target id only in this field and never reads or writes a target-id
     * property on the source entity; ObjectBox's ToOne keeps such a property in step when the
     * entity declares one.
     */
    private long targetId;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?, ?> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<?, TARGET>) relationInfo;
    }

    public RelationInfo<?, TARGET> getRelationInfo() {
        return relationInfo;
    }

    private long idOf(TARGET t) {
        return relationInfo.targetInfo.getIdGetter().getId(t);
    }

    private Box<TARGET> targetBox() {
        return BoxStore.internalStoreOf(entity).boxFor(relationInfo.targetInfo.getEntityClass());
    }

    public TARGET getTarget() {
        long id = getTargetId();
        if (target == null && id != 0) target = targetBox().get(id);
        return target;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target == null ? 0 : idOf(target);
    }

    public long getTargetId() {
        if (target != null) {
            long id = idOf(target);
            if (id != 0) targetId = id;
        }
        return targetId;
    }

    public void setTargetId(long targetId) {
        if (target != null && idOf(target) != targetId) target = null;
        this.targetId = targetId;
    }

    public boolean internalRequiresPutTarget() {
        return target != null && idOf(target) == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.put(target);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ToOne)) return false;
        ToOne<?> other = (ToOne<?>) o;
        return relationInfo == other.relationInfo && getTargetId() == other.getTargetId();
    }

    @Override
    public int hashCode() {
        long id = getTargetId();
        return (int) (id ^ id >>> 32);
    }
}
