// Stand-in for ObjectBox's RelationInfo: a to-one relation (through a target-id property), a to-many backlink of a
// to-one, or a standalone to-many relation.
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

import java.io.Serializable;

public class RelationInfo<SOURCE, TARGET> implements Serializable {
    public final EntityInfo<SOURCE> sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    /** To-one: the source's property holding the target id. Backlink: the target's property holding the source id. */
    public final Property<?> targetIdProperty;
    public final ToOneGetter<TARGET, SOURCE> backlinkToOneGetter;
    /** Standalone to-many relations: the id in the model (0 when the generated code gives none). */
    public final int relationId;
    private final boolean toMany;

    /** To-one relation. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<SOURCE> targetIdProperty,
                        ToOneGetter<SOURCE, TARGET> toOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, toOneGetter, null, null, 0, false);
    }

    /** To-many backlink of the target's to-one relation. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE, TARGET> toManyGetter, Property<TARGET> targetIdProperty,
                        ToOneGetter<TARGET, SOURCE> backlinkToOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, null, toManyGetter, backlinkToOneGetter, 0, true);
    }

    /** Standalone to-many relation. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE, TARGET> toManyGetter, int relationId) {
        this(sourceInfo, targetInfo, null, null, toManyGetter, null, relationId, true);
    }

    /** Standalone to-many relation without a model id. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE, TARGET> toManyGetter) {
        this(sourceInfo, targetInfo, toManyGetter, 0);
    }

    private RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<?> targetIdProperty,
                         ToOneGetter<SOURCE, TARGET> toOneGetter, ToManyGetter<SOURCE, TARGET> toManyGetter,
                         ToOneGetter<TARGET, SOURCE> backlinkToOneGetter, int relationId, boolean toMany) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.backlinkToOneGetter = backlinkToOneGetter;
        this.relationId = relationId;
        this.toMany = toMany;
    }

    public boolean isToMany() {
        return toMany;
    }

    public boolean isBacklink() {
        return toMany && targetIdProperty != null;
    }

    /** The key a standalone relation's links are stored under. */
    public int storageKey() {
        return relationId != 0 ? relationId : -(sourceInfo.getEntityId() * 1000 + targetInfo.getEntityId());
    }

    @Override
    public String toString() {
        return "RelationInfo from " + sourceInfo.getEntityClass().getSimpleName() + " to "
                + targetInfo.getEntityClass().getSimpleName();
    }
}
