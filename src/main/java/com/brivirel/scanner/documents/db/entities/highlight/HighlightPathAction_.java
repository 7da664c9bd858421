package com.brivirel.scanner.documents.db.entities.highlight;

import com.brivirel.scanner.documents.db.converters.ActionTypeConverter;
import com.brivirel.scanner.documents.db.converters.FloatArrayConverter;
import com.brivirel.scanner.documents.db.converters.HighlightTypeConverter;
import com.brivirel.scanner.documents.db.entities.sign.ActionType;
import com.brivirel.scanner.documents.entities.highlight.HighlightType;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox metamodel for the {@link HighlightPathAction HighlightPathAction} entity.
 */
public final class HighlightPathAction_ implements EntityInfo<HighlightPathAction> {

  /**
   * Built with 0, so MultiTypeHelper.final_ creates a HighlightPathActionCursor.
   */
  public static final MultiTypeHelper idFactory = new MultiTypeHelper(0);

  /**
   * Returned by const_() and shared as HighlightPathActionCursor.idGetter.
   */
  public static final DocumentArgsBinding idGetter = new DocumentArgsBinding(0);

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
    // These three use converters, and the cursor must convert with the same classes before
    // writing.
    type = new Property<>(2, "type", false, "type", ActionTypeConverter.class, ActionType.class);
    points = new Property<>(3, "points", false, "points", FloatArrayConverter.class, float[].class);
    highlightType = new Property<>(4, "highlightType", false, "highlightType", HighlightTypeConverter.class,
        HighlightType.class);
    strokeWidth = new Property<>(4, 6, "strokeWidth");
    opacity = new Property<>(5, 7, "opacity");
    color = new Property<>(6, 8, "color");
    // highlightId backs highlightRelation here and pathActionsRelation in Highlight_, so changing
    // it affects both sides.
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
    // Must follow the highlightId assignment because it passes that field. Highlight_ also reads
    // INSTANCE and highlightId from this class.
    highlightRelation = new RelationInfo<>(INSTANCE, Highlight_.INSTANCE, highlightId,
        new ToOneGetter<HighlightPathAction, Highlight>() {
          @Override
          public final ToOne super_(Object entity) {
            return ((HighlightPathAction) entity).highlight;
          }
        });
  }

  @Override
  public final int catch_() { return 12; }

  @Override
  public final io.objectbox.internal.b const_() {
    return idGetter;
  }

  @Override
  public final Property[] for_() { return allProperties; }

  @Override
  public final String import_() { return "HighlightPathAction"; }

  @Override
  public final String native__2() { return "HighlightPathAction"; }

  @Override
  public final io.objectbox.internal.a_2 this_() {
    return idFactory;
  }

  @Override
  public final Class try_() { return HighlightPathAction.class; }
}
