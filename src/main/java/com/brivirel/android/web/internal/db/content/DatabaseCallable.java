/*
 * Packs several unrelated background jobs into one Callable, chosen by the integer kind and fed by
 * an untyped source and payload that each branch casts to what it needs. Kinds 0, 1, 2 and 4 go to
 * runDatabaseOp, which inserts or deletes content_info and pico_events rows inside a transaction
 * and returns Unit. Kinds 3, 5 and 6 map PicoEventEntity rows, insert a debug event and delete
 * debug events directly in call(). Kinds 7 and 9 run side effects and return null, and kinds 8 and
 * 10 return a Task from runTaskOp. Every other kind, including the 11 set by the second
 * constructor, runs an image through a MobileVisionBase under a trace.
 */
package com.brivirel.android.web.internal.db.content;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.platforms.auth.data.local.database.dao.RuntimeFactory;
import com.dormevan.pico.data.repository.internal.converter.PicoInternalEventConverter;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoInternalEventData;
import com.dormevan.pico.domain.internal.PicoInternalEvent;
import com.dormevan.spidersense.data.storageManager.entities.CompleteDebugEventEntity;
import com.dormevan.spidersense.data.storageManager.internal.DaoHolder;
import com.google.android.gms.internal.mlkit_vision_common.zzhm;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.g_2;
import com.google.firebase.crashlytics.internal.common.m_2;
import com.google.firebase.crashlytics.internal.common.p_2;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.Unit;

public final class DatabaseCallable implements Callable {
    // Selects which operation this callable performs.
    public final int kind;
    /**
     * The types of source and payload depend on kind: for kind 0 source is a ContentInfoDao and
     * payload a ContentInfoData, and for kind 6 source is a DaoHolder and payload a collection of
     * id strings.
     */
    public final Object payload;
    public final Object source;

    public DatabaseCallable(Object source, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Sets kind 11, storing the detector as payload and the image as source; the default branch of
     * call() casts them back that way.
     */
    public DatabaseCallable(MobileVisionBase mobileVisionBase, com.google.mlkit.vision.common.a_2 image) {
        this.kind = 11;
        this.payload = mobileVisionBase;
        this.source = image;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws MlKitException {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // SQLite parameters are 1-based, so the bind loop of kind 6 starts counting here at 1.
        int index = 1;
        Object source = this.source;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                runDatabaseOp();
                return unit;
            case 1:
                runDatabaseOp();
                return unit;
            case 2:
                runDatabaseOp();
                return unit;
            case 3:
                // Kind 3 runs the RoomSQLiteQuery held in payload on the RoomDatabase kept in the
                // RuntimeFactory's wallClockProvider field.
                Cursor cursor = DBUtil.query((RoomDatabase) ((RuntimeFactory) source).wallClockProvider, (RoomSQLiteQuery) payload, false);
                try {
                    int idIndex = CursorUtil.if_(cursor, "id");
                    int eventDataIndex = CursorUtil.if_(cursor, "eventData");
                    int committedIndex = CursorUtil.if_(cursor, "committed");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String eventData = cursor.isNull(eventDataIndex) ? null : cursor.getString(eventDataIndex);
                        PicoInternalEventConverter picoInternalEventConverter = (PicoInternalEventConverter) ((RuntimeFactory) source).schedulingConfigProvider;
                        // eventData is parsed with the Moshi adapter from the converter's Kotlin
                        // Lazy field, which getValue creates on first use, and is then mapped to
                        // the domain event.
                        PicoInternalEventData picoInternalEventData = (PicoInternalEventData) ((com.squareup.moshi.s) picoInternalEventConverter.moshiLazy.getValue()).if_(eventData);
                        PicoInternalEvent picoInternalEvent = picoInternalEventData != null ? picoInternalEventData.toDomain() : null;
                        // A row whose JSON yields no event throws, so one bad row fails the whole
                        // list instead of being skipped.
                        if (picoInternalEvent == null) {
                            throw new IllegalStateException("Expected non-null com.dormevan.pico.domain.internal.PicoInternalEvent, but it was null.");
                        }
                        // committed is stored as an integer, and any non-zero value reads as true.
                        boolean committed = cursor.getInt(committedIndex) != 0;
                        arrayList.add(new PicoEventEntity(id, picoInternalEvent, committed));
                    }
                    return arrayList;
                } finally {
                    // The query goes back to Room's pool even on failure, so this callable must
                    // run once only.
                    cursor.close();
                    ((RoomSQLiteQuery) payload).release();
                }
            case 4:
                runDatabaseOp();
                return unit;
            case 5:
                DaoHolder daoHolder = (DaoHolder) source;
                ((RoomDatabase) daoHolder.database).beginTransaction();
                try {
                    // Returns the new row id, boxed as the Callable result; if the insert throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
                    long insertAndReturnId = ((EntityInsertionAdapter) ((DaoHolder) source).insertionAdapter).insertAndReturnId((CompleteDebugEventEntity) payload);
                    ((RoomDatabase) ((DaoHolder) source).database).setTransactionSuccessful();
                    return insertAndReturnId;
                } finally {
                    ((RoomDatabase) daoHolder.database).endTransaction();
                }
            case 6:
                // StringUtil.do_ receives the collection size, and the loop below binds exactly
                // that many parameters in iteration order: three ids bind parameters 1, 2 and 3. A
                // null id binds SQL NULL, which an IN list never matches.
                StringBuilder builder = androidx.compose.foundation.text.a_2.import_("DELETE FROM spidersense_complete_debug_events WHERE id IN (");
                Collection collection = (Collection) payload;
                StringUtil.do_(collection.size(), builder);
                builder.append(")");
                DaoHolder deleteDao = (DaoHolder) source;
                // The statement is compiled and bound outside the transaction; only its execution
                // runs inside it.
                SupportSQLiteStatement statement = ((RoomDatabase) deleteDao.database).compileStatement(builder.toString());
                for (String id : (Collection<String>) collection) {
                    if (id == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, id);
                    }
                    index++;
                }
                ((RoomDatabase) deleteDao.database).beginTransaction();
                try {
                    // Its Integer result is returned once the transaction is marked successful.
                    Integer deletedCount = statement.class_();
                    ((RoomDatabase) ((DaoHolder) source).database).setTransactionSuccessful();
                    return deletedCount;
                } finally {
                    ((RoomDatabase) deleteDao.database).endTransaction();
                }
            case 7:
                // The inner switch tests kind again. Kind 7 runs the payload Runnable, while for
                // kind 9 the default arm passes source, the payload string and Boolean.FALSE to
                // m_2.do_.
                switch (this.kind) {
                    case 7:
                        ((Runnable) payload).run();
                        break;
                    default:
                        m_2.do_((m_2) source, (String) payload, Boolean.FALSE);
                        break;
                }
                // Both side-effect kinds return null rather than Unit.
                return null;
            case 8:
                return runTaskOp();
            case 9:
                // Kind 9 reaches the default arm of this switch.
                switch (this.kind) {
                    case 7:
                        ((Runnable) payload).run();
                        break;
                    default:
                        m_2.do_((m_2) source, (String) payload, Boolean.FALSE);
                        break;
                }
                return null;
            case 10:
                return runTaskOp();
            default:
                MobileVisionBase mobileVisionBase = (MobileVisionBase) payload;
                com.google.mlkit.vision.common.a_2 image = (com.google.mlkit.vision.common.a_2) source;
                // The trace starts before detection and is closed on both the success path and the
                // failure path.
                zzhm trace = zzhm.zzf("detectorTaskWithResource#run");
                trace.zzb();
                Object result;
                try {
                    result = mobileVisionBase.final_.break_(image);
                } catch (Throwable error) {
                    // Close the trace, keeping a failure on close as suppressed.
                    try {
                        trace.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    // The detector's own exception is rethrown, so a failure on close never hides
                    // the original error.
                    throw error;
                }
                trace.close();
                return result;
        }
    }

    /**
     * Kind 8 reads a Boolean payload; kind 10, like any other value, passes source and payload to
     * p_2.do_. Both paths return the resulting Task.
     */
    public final Task runTaskOp() {
        boolean collectCrashesAndAnalytics;
        Task handleSettings;
        int kind = this.kind;
        Object payload = this.payload;
        Object source = this.source;
        switch (kind) {
            case 8:
                collectCrashesAndAnalytics = ((Boolean) payload).booleanValue();
                // When the flag is true, the method completes the case_ field of the
                // data-collection state with null and chains further work on the source's final_
                // task, run on the controller's executor.
                if (collectCrashesAndAnalytics) {
                    com.google.firebase.crashlytics.internal.common.s dataCollectionState = ((m_2) ((com.pubmatic.sdk.common.network.s) source).package__2).if_;
                    if (!collectCrashesAndAnalytics) {
                        dataCollectionState.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    dataCollectionState.case_.trySetResult(null);
                    Executor executor = (Executor) ((m_2) ((com.pubmatic.sdk.common.network.s) source).package__2).try_.do_;
                    handleSettings = ((Task) ((com.pubmatic.sdk.common.network.s) source).final_).onSuccessTask(executor, new com.google.mlkit.common.internal.model.a_2(this, executor, 24, 0));
                } else {
                    m_2 crashlyticsController = (m_2) ((com.pubmatic.sdk.common.network.s) source).package__2;
                    g_2 crashFileFilter = m_2.import_;
                    for (File file : (List<File>) com.google.firebase.crashlytics.internal.persistence.c_2.abstract_(((File) crashlyticsController.else_.for_).listFiles(crashFileFilter))) {
                        // The result of delete is ignored, so a file that cannot be removed stays
                        // without any error.
                        file.delete();
                    }
                    com.google.firebase.crashlytics.internal.persistence.c_2 fileUtils = ((com.google.firebase.crashlytics.internal.persistence.b) crashlyticsController.const_.for_).if_;
                    com.google.firebase.crashlytics.internal.persistence.b.do_(com.google.firebase.crashlytics.internal.persistence.c_2.abstract_(((File) fileUtils.try_).listFiles()));
                    com.google.firebase.crashlytics.internal.persistence.b.do_(com.google.firebase.crashlytics.internal.persistence.c_2.abstract_(((File) fileUtils.case_).listFiles()));
                    com.google.firebase.crashlytics.internal.persistence.b.do_(com.google.firebase.crashlytics.internal.persistence.c_2.abstract_(((File) fileUtils.else_).listFiles()));
                    crashlyticsController.while_.trySetResult(null);
                    handleSettings = Tasks.forResult(null);
                }
                return handleSettings;
            default:
                handleSettings = p_2.do_((p_2) source, (com.google.firebase.crashlytics.internal.settings.c_2) payload);
                return handleSettings;
        }
    }

    /**
     * Each branch opens a transaction, does its write, calls setTransactionSuccessful and ends the
     * transaction in finally, so a thrown exception rolls the write back; all four branches return
     * Unit.
     */
    public final Unit runDatabaseOp() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int index = 1;
        Object source = this.source;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ContentInfoDao contentInfoDao = (ContentInfoDao) source;
                RoomDatabase roomDatabase = contentInfoDao.database;
                RoomDatabase closingDatabase = contentInfoDao.database;
                roomDatabase.beginTransaction();
                try {
                    // Kind 0 inserts one ContentInfoData through the same insertionAdapter that
                    // ContentInfoDao.upsert uses.
                    contentInfoDao.insertionAdapter.insert((ContentInfoData) payload);
                    contentInfoDao.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    closingDatabase.endTransaction();
                }
            case 1:
                // Kind 1 deletes by web_url with one bound parameter per list element, so two URLs
                // bind parameters 1 and 2; unlike ContentInfoDao.delete, the payload here is a
                // list of URL strings, not ContentInfoData.
                StringBuilder builder = androidx.compose.foundation.text.a_2.import_("DELETE FROM content_info WHERE web_url IN (");
                List list = (List) payload;
                StringUtil.do_(list.size(), builder);
                builder.append(")");
                ContentInfoDao deleteDao = (ContentInfoDao) source;
                SupportSQLiteStatement statement = deleteDao.database.compileStatement(builder.toString());
                for (String webUrl : (List<String>) list) {
                    if (webUrl == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, webUrl);
                    }
                    index++;
                }
                RoomDatabase deleteDatabase = deleteDao.database;
                // The statement was compiled and bound before the transaction; only its execution
                // happens inside it.
                deleteDatabase.beginTransaction();
                try {
                    statement.class_();
                    ((ContentInfoDao) source).database.setTransactionSuccessful();
                    return unit;
                } finally {
                    deleteDatabase.endTransaction();
                }
            case 2:
                // Kind 2 inserts one PicoEventEntity through the adapter kept in
                // monotonicClockProvider, on the database kept in wallClockProvider.
                RuntimeFactory runtimeFactory = (RuntimeFactory) source;
                ((RoomDatabase) runtimeFactory.wallClockProvider).beginTransaction();
                try {
                    ((EntityInsertionAdapter) ((RuntimeFactory) source).monotonicClockProvider).insert((PicoEventEntity) payload);
                    ((RoomDatabase) ((RuntimeFactory) source).wallClockProvider).setTransactionSuccessful();
                    return unit;
                } finally {
                    ((RoomDatabase) runtimeFactory.wallClockProvider).endTransaction();
                }
            default:
                // Kind 4, the default, deletes the listed pico_events ids, but the committed = 1
                // clause keeps any listed row that is not yet committed.
                StringBuilder picoBuilder = androidx.compose.foundation.text.a_2.import_("DELETE FROM pico_events WHERE id IN (");
                Collection collection = (Collection) payload;
                StringUtil.do_(collection.size(), picoBuilder);
                picoBuilder.append(") AND committed = 1");
                RuntimeFactory picoDao = (RuntimeFactory) source;
                SupportSQLiteStatement picoStatement = ((RoomDatabase) picoDao.wallClockProvider).compileStatement(picoBuilder.toString());
                // Parameters are bound from 1 upward in iteration order, one per id; a null id
                // binds SQL NULL and deletes nothing.
                for (String id : (Collection<String>) collection) {
                    if (id == null) {
                        picoStatement.bindNull(index);
                    } else {
                        picoStatement.bindString(index, id);
                    }
                    index++;
                }
                ((RoomDatabase) picoDao.wallClockProvider).beginTransaction();
                try {
                    picoStatement.class_();
                    ((RoomDatabase) ((RuntimeFactory) source).wallClockProvider).setTransactionSuccessful();
                    return unit;
                } finally {
                    ((RoomDatabase) picoDao.wallClockProvider).endTransaction();
                }
        }
    }
}
