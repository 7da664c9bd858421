/*
 * Writes HighlightPathAction entities into ObjectBox. put first stores the linked Highlight when
 * its to-one relation needs it. It then converts points, type and highlightType through the
 * converters this cursor owns and writes every column in one native call. The returned ID goes
 * back into the entity, and the store is attached to the entity afterwards. The column ids are
 * copied from HighlightPathAction_ when this class initializes.
 */
package com.brivirel.scanner.documents.db.entities.highlight;

import com.brivirel.scanner.documents.db.converters.ActionTypeConverter;
import com.brivirel.scanner.documents.db.converters.FloatArrayConverter;
import com.brivirel.scanner.documents.db.converters.HighlightTypeConverter;
import com.brivirel.scanner.documents.db.entities.sign.ActionType;
import com.brivirel.scanner.documents.entities.highlight.HighlightType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox cursor for the {@link HighlightPathAction HighlightPathAction} entity.
 * <p>
 * Perform read or write operations on the DB.
 */
public final class HighlightPathActionCursor extends Cursor<HighlightPathAction> {
  public static final CursorFactory<HighlightPathAction> idGetter = HighlightPathAction_.idGetter;

  public static final int typeColumnId = HighlightPathAction_.type.id;

  public static final int pointsColumnId = HighlightPathAction_.points.id;

  public static final int highlightTypeColumnId = HighlightPathAction_.highlightType.id;

  public static final int strokeWidthColumnId = HighlightPathAction_.strokeWidth.id;

  public static final int opacityColumnId = HighlightPathAction_.opacity.id;

  public static final int colorColumnId = HighlightPathAction_.color.id;

  public static final int highlightIdColumnId = HighlightPathAction_.highlightId.id;

  /**
   * Each cursor creates its own three converters, so they are not shared between cursor instances.
   */
  public final ActionTypeConverter actionTypeConverter = new ActionTypeConverter();

  public final FloatArrayConverter floatArrayConverter = new FloatArrayConverter();

  public final HighlightTypeConverter highlightTypeConverter = new HighlightTypeConverter();

  public HighlightPathActionCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, HighlightPathAction_.INSTANCE, boxStore);
  }

  @Override
  public final long getId(HighlightPathAction entityObject) {
    HighlightPathAction entity = (HighlightPathAction) entityObject;
    return entity.id;
  }

  /**
   * Writes the given HighlightPathAction and its changed highlight, and returns its ID.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final long put(HighlightPathAction entityObject) {
    HighlightPathAction entity = (HighlightPathAction) entityObject;

    final ToOne<Highlight> highlight = entity.highlight;
    // Same pattern as the page relation in HighlightCursor: the Highlight cursor is opened only
    // when needed and closed in finally. As a result, the target id read below is already assigned
    // for a newly stored Highlight.
    if (highlight != null && highlight.internalRequiresPutTarget()) {
      Cursor targetCursor = getRelationTargetCursor(Highlight.class);
      try {
        highlight.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    float[] points = entity.points;
    // A null points array, type, highlight type or color passes column id 0, so that column is not
    // written.
    int pointsIndex = points != null ? pointsColumnId : 0;

    ActionType type = entity.type;
    int typeIndex = type != null ? typeColumnId : 0;

    HighlightType highlightType = entity.highlightType;
    int highlightTypeIndex = highlightType != null ? highlightTypeColumnId : 0;

    // color is a nullable Integer, so it needs the index check, unlike opacity and strokeWidth,
    // which are passed directly.
    Integer color = entity.color;
    int colorIndex = color != null ? colorColumnId : 0;

    // One native call writes all columns. Points goes in the first object slot. The highlight id
    // and the two enum codes fill the three long slots. Opacity and color go in int slots, and
    // strokeWidth goes in the float slot. Unused slots pass column id 0. The enum codes are
    // unboxed with intValue, so a converter that returns null for a non-null enum would throw
    // NullPointerException here.
    long id = entity.id = collect313311(
        cursor, entity.id,
        3, pointsIndex, pointsIndex != 0 ? floatArrayConverter.convertToDatabaseValue(points) : null,
        0, null, 0, null, 0, null,
        highlightIdColumnId, entity.highlight.getTargetId(),
        typeIndex, typeIndex != 0 ? actionTypeConverter.convertToDatabaseValue(type).intValue() : 0L,
        highlightTypeIndex,
        highlightTypeIndex != 0 ? highlightTypeConverter.convertToDatabaseValue(highlightType).intValue() : 0L,
        opacityColumnId, entity.opacity, colorIndex, colorIndex != 0 ? color.intValue() : 0, 0, 0,
        strokeWidthColumnId, entity.strokeWidth, 0, 0.0);

    // Attaches the store only after the write succeeds. If collect313311 throws, the entity keeps
    // its previous store reference.
    entity.__boxStore = boxStoreForEntities;

    return id;
  }
}
