/*
 * Bundles several database jobs and one ML Kit detection job behind a single Callable, and picks
 * the job by taskId. The caller supplies an owner that gives access to the database and helpers
 * and an argument that carries the job's input, then calls call(). Ids 0 and 2 pass on to
 * execute(). Database writes are wrapped as for_(), then the work, then super_() on success, with
 * case_() in a finally block, so case_() runs even when the work throws.
 */
package com.dormevan.pico.data.repository.internal.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dormevan.pico.data.repository.internal.converter.PicoEventConverters;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoInternalEventData;
import com.dormevan.pico.domain.internal.PicoInternalEvent;
import com.dormevan.spidersense.data.storageManager.entities.CompleteDebugEventEntity;
import com.dormevan.spidersense.data.storageManager.internal.ChildrenGroup;
import com.google.android.gms.internal.mlkit_vision_common.zzhm;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.pubmatic.sdk.common.network.p_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PicoEventDaoTask implements Callable {
    // Selects which operation this task runs.
    public final int taskId;
    /**
     * Holds the job's input, which each branch casts without checking: a PicoEventEntity, a
     * RoomSQLiteQuery, a CompleteDebugEventEntity, a collection of ids, or a MobileVisionBase
     * detector.
     */
    public final Object argument;
    /**
     * Holds either a p_2 whose do_ field is cast to RoomDatabase, a ChildrenGroup, or the
     * InputImage for detection.
     */
    public final Object owner;

    /**
     * Always selects task 5, which falls to the default branch of call(), with the detector stored
     * in argument and the image in owner.
     */
    public PicoEventDaoTask(MobileVisionBase detector, InputImage image) {
        this.taskId = 5;
        this.argument = detector;
        this.owner = image;
    }

    /**
     * Parameters come in the order owner, argument, taskId; taskId must agree with the types its
     * branch casts owner and argument to, or a ClassCastException follows.
     */
    public PicoEventDaoTask(Object owner, Object argument, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Returns Unit for ids 0 and 2, a list of PicoEventEntity for 1, the inserted row id boxed as
     * a Long for 3, the Integer from break_() for 4, and the detector's result otherwise.
     */
    @Override
    public final Object call() throws MlKitException {
        Unit unit = Unit.INSTANCE;
        switch (this.taskId) {
            case 0: {
                this.execute();
                return unit;
            }
            case 1: {
                RoomDatabase database = (RoomDatabase) ((p_2) this.owner).do_;
                RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
                Cursor cursor = DBUtil.if_(database, query, false);

                Collection events;
                // The finally block closes the cursor and releases the query even when a row fails
                // to convert.
                try {
                    // Column indexes are looked up once by name, so each row read below uses plain
                    // integer access.
                    int idIndex = CursorUtil.if_(cursor, "id");
                    int eventDataIndex = CursorUtil.if_(cursor, "eventData");
                    int committedIndex = CursorUtil.if_(cursor, "committed");
                    events = new ArrayList(cursor.getCount());


                    while(cursor.moveToNext()) {
                        String id;
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = cursor.getString(idIndex);
                        }

                        String eventJson;
                        if (cursor.isNull(eventDataIndex)) {
                            eventJson = null;
                        } else {
                            eventJson = cursor.getString(eventDataIndex);
                        }

                        // The Lazy keeps the adapter after it is first built, so every later row
                        // reuses the same instance.
                        Object adapter = ((PicoEventConverters) ((p_2) this.owner).for_)
                                .adapter
                                .getValue();
                        PicoInternalEventData eventData = (PicoInternalEventData) ((com.squareup.moshi.s) adapter).if_(eventJson);

                        PicoInternalEvent event;
                        if (eventData == null) {
                            event = null;
                        } else {
                            event = eventData.toDomain();
                        }

                        // A row whose converted data or domain event is null stops the whole read
                        // with IllegalStateException, and the rows gathered so far are discarded.
                        if (event == null) {
                            throw new IllegalStateException("Expected non-null com.dormevan.pico.domain.internal.PicoInternalEvent, but it was null.");
                        }

                        boolean committed;
                        // Any non-zero value counts as committed, so a stored 2 reads as true,
                        // just like 1.
                        if (cursor.getInt(committedIndex) != 0) {
                            committed = true;
                        } else {
                            committed = false;
                        }

                        events.add(new PicoEventEntity(id, event, committed));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }

                return events;
            }
            case 2: {
                this.execute();
                return unit;
            }
            case 3: {
                // for_() is called before the try so that case_() in the outer finally pairs with
                // it; super_() is reached only after the insert returns.
                ChildrenGroup group = (ChildrenGroup) this.owner;
                ((RoomDatabase) group.database).for_();

                long rowId;
                try {
                    EntityInsertionAdapter insertionAdapter = (EntityInsertionAdapter) ((ChildrenGroup) this.owner).insertionAdapter;
                    CompleteDebugEventEntity entity = (CompleteDebugEventEntity) this.argument;
                    SupportSQLiteStatement statement = insertionAdapter.do_();

                    try {
                        // The statement is passed back through for_(statement) in the inner
                        // finally, even when binding or continue_() throws.
                        insertionAdapter.new_(statement, entity);
                        rowId = statement.continue_();
                    } finally {
                        insertionAdapter.for_(statement);
                    }

                    ((RoomDatabase) ((ChildrenGroup) this.owner).database).super_();
                    return rowId;
                } finally {
                    ((RoomDatabase) group.database).case_();
                }
            }
            case 4: {
                StringBuilder builder = androidx.compose.foundation.text.a_2.public_("DELETE FROM spidersense_complete_debug_events WHERE id IN (");

                Integer deletedCount;

                Collection ids = (Collection) this.argument;
                // The count given to StringUtil.do_ must equal the number of ids bound below, one
                // value per parameter starting at index 1.
                StringUtil.do_(ids.size(), builder);
                builder.append(")");
                String sql = builder.toString();

                ChildrenGroup group = (ChildrenGroup) this.owner;

                RoomDatabase database = (RoomDatabase) group.database;
                database.do_();
                database.if_();
                SupportSQLiteStatement statement = database.goto_().A().protected_(sql);
                int index = 1;

                // A null id is bound with e(index) and any other id with interface_(index, id);
                // for ids ["a", null], slot 1 gets "a" and slot 2 gets the null.
                for(String id : (Collection<String>) ids) {
                    if (id == null) {
                        statement.e(index);
                    } else {
                        statement.interface_(index, id);
                    }

                    ++index;
                }

                ((RoomDatabase) group.database).for_();
                // break_() runs between for_() and case_(), and super_() is reached only if
                // break_() returns.
                try {
                    deletedCount = statement.break_();
                    ((RoomDatabase) ((ChildrenGroup) this.owner).database).super_();
                } finally {
                    ((RoomDatabase) group.database).case_();
                }
                return deletedCount;
            }
            // Reached for taskId 5 from the detector constructor and for any id not handled above.
            default: {
                MobileVisionBase detector = (MobileVisionBase) this.argument;
                InputImage image = (InputImage) this.owner;
                // The trace starts before detection and is closed on both paths; on failure, an
                // error from close() is attached as suppressed, so the detection error is the one
                // thrown.
                zzhm trace = zzhm.zzf("detectorTaskWithResource#run");
                trace.zzb();

                Object result;
                try {
                    result = detector.final_.class_(image);
                } catch (Throwable error) {
                    try {
                        trace.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }

                trace.close();
                return result;
            }
        }
    }

    /**
     * Serves call() ids 0 and 2. Id 0 inserts one PicoEventEntity, and any other id deletes only
     * the listed rows that have committed = 1; for ids ["a", "b"] where only "a" is committed,
     * only "a" is removed.
     */
    public final Unit execute() {
        Unit result = Unit.INSTANCE;
        switch (this.taskId) {
            case 0: {
                p_2 dao = (p_2) this.owner;
                ((RoomDatabase) dao.do_).for_();

                try {
                    ((EntityInsertionAdapter) ((p_2) this.owner).if_).try_((PicoEventEntity) this.argument);
                    ((RoomDatabase) ((p_2) this.owner).do_).super_();
                } finally {
                    ((RoomDatabase) dao.do_).case_();
                }

                return result;
            }
            default: {
                StringBuilder builder = androidx.compose.foundation.text.a_2.public_("DELETE FROM pico_events WHERE id IN (");
                Collection ids = (Collection) this.argument;
                StringUtil.do_(ids.size(), builder);
                builder.append(") AND committed = 1");
                String sql = builder.toString();
                p_2 dao = (p_2) this.owner;
                RoomDatabase database = (RoomDatabase) dao.do_;
                database.do_();
                database.if_();
                SupportSQLiteStatement statement = database.goto_().A().protected_(sql);
                int index = 1;

                Iterator iterator;
                // index advances in the loop header, so the first id binds at 1, matching SQLite's
                // 1-based parameters.
                for(iterator = ids.iterator(); iterator.hasNext(); ++index) {
                    String id = (String) iterator.next();
                    if (id == null) {
                        statement.e(index);
                    } else {
                        statement.interface_(index, id);
                    }
                }
                RoomDatabase transactionDatabase = (RoomDatabase) dao.do_;


                transactionDatabase.for_();
                try {
                    // The result of break_() is discarded, so this branch returns only Unit.
                    statement.break_();
                    ((RoomDatabase) ((p_2) this.owner).do_).super_();
                } finally {
                    transactionDatabase.case_();
                }
                return result;
            }
        }
    }
}
