/*
 * Describes the HighlightPathAction entity to ObjectBox. It gives the fixed entity id and names,
 * the ordered properties that HighlightPathActionCursor copies into its column ids, the ID reader,
 * and the cursor factory. It also gives the relation from each action to its Highlight through the
 * highlightId column. Highlight_ reads highlightId and INSTANCE from here to build its backlink,
 * so the static initialization order below matters.
 */
package com.brivirel.scanner.documents.db.entities.highlight;

import com.brivirel.scanner.documents.db.converters.ActionTypeConverter;
import com.brivirel.scanner.documents.db.converters.FloatArrayConverter;
import com.brivirel.scanner.documents.db.converters.HighlightTypeConverter;
import com.brivirel.scanner.documents.db.entities.sign.ActionType;
import com.brivirel.scanner.documents.entities.highlight.HighlightType;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox metamodel for the {@link HighlightPathAction HighlightPathAction} entity.
 */
public final class HighlightPathAction_ implements EntityInfo<HighlightPathAction> {

  /**
   * Reads the entity's id field, which HighlightPathActionCursor.put sets from the native call's
   * result.
   */
  public static final IdGetter<HighlightPathAction> idFactory = (IdGetter<HighlightPathAction>) entity -> entity.id;

  /**
   * A constructor reference, so naming it does not initialize HighlightPathActionCursor.
   */
  public static final CursorFactory<HighlightPathAction> idGetter = HighlightPathActionCursor::new;

  /**
   * Assigned before the static block. When Highlight_ is pulled in during that block, it finds
   * INSTANCE already set.
   */
  public static final HighlightPathAction_ INSTANCE = new HighlightPathAction_();

  // Properties
  public static final Property type;

  public static final Property points;

  public static final Property highlightType;

  public static final Property strokeWidth;

  public static final Property opacity;

  public static final Property color;

  public static final Property highlightId;

  @SuppressWarnings("unchecked")
  public static final Property[] allProperties;

  public static final RelationInfo highlightRelation;

  static {
    Property id = new Property<>();
    // These three properties are stored through converters, so their Java types (ActionType,
    // float[] and HighlightType) differ from the values the cursor actually passes to the store.
    type = new Property<>(2, "type", false, "type", ActionTypeConverter.class, ActionType.class);
    points = new Property<>(3, "points", false, "points", FloatArrayConverter.class, float[].class);
    highlightType = new Property<>(4, "highlightType", false, "highlightType", HighlightTypeConverter.class,
        HighlightType.class);
    strokeWidth = new Property<>(4, 6, "strokeWidth");
    opacity = new Property<>(5, 7, "opacity");
    color = new Property<>(6, 8, "color");
    // The foreign-key column. The cursor fills it from the highlight relation's target id, and
    // both this class's relation and Highlight_'s to-many backlink refer to it.
    highlightId = new Property<>(7, 5, "highlightId", 0);
    allProperties = new Property[]{
        id,
        type,
        points,
        highlightType,
        strokeWidth,
        opacity,
        color,
        highlightId
    };
    // Built last in the static block. Reading Highlight_.INSTANCE can start Highlight_'s
    // initializer, and that initializer reads highlightId and INSTANCE from this class, so both
    // must already be assigned at this point.
    highlightRelation = new RelationInfo<>(INSTANCE, Highlight_.INSTANCE, highlightId,
        new ToOneGetter() {
          @Override
          public final ToOne getToOne(Object entity) {
            // Gives ObjectBox the ToOne field that HighlightPathActionCursor.put checks before
            // writing.
            return ((HighlightPathAction) entity).highlight;
          }
        });
  }

  @Override
  public final int getEntityId() { return 12; }

  @Override
  public final CursorFactory getCursorFactory() {
    return idGetter;
  }

  @Override
  public final Property[] getAllProperties() { return allProperties; }

  @Override
  public final String getDbName() { return "HighlightPathAction"; }

  @Override
  public final String getEntityName() { return "HighlightPathAction"; }

  @Override
  public final IdGetter getIdGetter() {
    return idFactory;
  }

  @Override
  public final Class getEntityClass() { return HighlightPathAction.class; }
}
