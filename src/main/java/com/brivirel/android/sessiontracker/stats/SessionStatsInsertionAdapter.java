/*
 * Binds entities into Room INSERT statements for one of four tables, chosen by kind. createQuery
 * returns the SQL, and bind fills its positional parameters from the entity passed in, so each
 * kind's bind order must match its column list. The owner supplies converters for kinds 0 and 2
 * and for the default kind. Kind 2 rebuilds the domain event into storage data classes and
 * serializes it to a JSON string with Moshi. The default kind serializes its debug event the same
 * way.
 */
package com.brivirel.android.sessiontracker.stats;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.sessiontracker.trigger.SessionTriggerModel;
import com.dormevan.pico.data.repository.internal.converter.PicoEventConverters;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoAdditionalInfoData;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventData;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoInternalEventData;
import com.dormevan.pico.domain.entities.PicoEvent;
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo;
import com.dormevan.pico.domain.internal.PicoBaseInfo;
import com.dormevan.pico.domain.internal.PicoInternalEvent;
import com.dormevan.spidersense.data.storageManager.entities.CompleteDebugEventEntity;
import com.dormevan.spidersense.data.storageManager.internal.CompleteDebugEventConverter;
import com.dormevan.spidersense.data.storageManager.internal.CompleteDebugEventDao;
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent;
import com.pubmatic.sdk.common.network.p_2;
import com.squareup.moshi.JsonAdapter;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.c0;

public final class SessionStatsInsertionAdapter extends EntityInsertionAdapter {
    // Selects the table this adapter inserts into.
    public final int kind;
    /**
     * Cast inside bind: SessionStatsDao for kind 0, p_2 for kind 2, and CompleteDebugEventDao for
     * the default kind. Kind 1 never reads it.
     */
    public final Object owner;

    public SessionStatsInsertionAdapter(Object owner, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        int i = this.kind;
        Object obj2 = this.owner;
        // Starts null so that a missing date keeps it null and takes the null branch below.
        Long l = null;
        switch (i) {
            case 0:
                SessionEvent sessionEvent = (SessionEvent) obj;
                // Paired with nullif(?, 0) in the query, an _id of 0 reaches SQLite as NULL rather
                // than 0.
                supportSQLiteStatement.a(1, sessionEvent._id);
                ((com.google.firebase.perf.logging.b) ((SessionStatsDao) obj2).converter).getClass();
                Date date = sessionEvent.date;
                if (date != null) {
                    // Milliseconds since the epoch. For example, a Date 1500 ms after the epoch
                    // binds 1500.
                    l = Long.valueOf(date.getTime());
                }
                // With no date, index 2 gets a different call instead of a numeric bind.
                if (l == null) {
                    supportSQLiteStatement.e(2);
                } else {
                    supportSQLiteStatement.a(2, l.longValue());
                }
                supportSQLiteStatement.a(3, sessionEvent.sessionEvent);
                return;
            case 1:
                SessionTriggerModel sessionTriggerModel = (SessionTriggerModel) obj;
                // tag and group may be null, and each null goes through a separate call rather
                // than a string bind.
                String str = sessionTriggerModel.tag;
                if (str == null) {
                    supportSQLiteStatement.e(1);
                } else {
                    supportSQLiteStatement.interface_(1, str);
                }
                String str2 = sessionTriggerModel.group;
                if (str2 == null) {
                    supportSQLiteStatement.e(2);
                } else {
                    supportSQLiteStatement.interface_(2, str2);
                }
                // Indexes 3 to 9 follow the column order in createQuery for kind 1, from
                // start_offset to interval_unit. Reordering either side shifts every value into
                // the wrong column.
                supportSQLiteStatement.a(3, sessionTriggerModel.startOffset);
                supportSQLiteStatement.a(4, sessionTriggerModel.interval);
                supportSQLiteStatement.a(5, sessionTriggerModel.repeatCount);
                supportSQLiteStatement.a(6, sessionTriggerModel.repeatMode);
                supportSQLiteStatement.a(7, sessionTriggerModel.consumedCount);
                supportSQLiteStatement.a(8, sessionTriggerModel.lastConsumedValue);
                supportSQLiteStatement.a(9, sessionTriggerModel.intervalUnit);
                return;
            case 2:
                PicoEventEntity picoEventEntity = (PicoEventEntity) obj;
                if (picoEventEntity.getId() == null) {
                    supportSQLiteStatement.e(1);
                } else {
                    supportSQLiteStatement.interface_(1, picoEventEntity.getId());
                }
                // The converter object is read from the owner's for_ field.
                PicoEventConverters converters = (PicoEventConverters) ((p_2) obj2).for_;
                PicoInternalEvent eventData = picoEventEntity.getEventData();
                // The JSON adapter is obtained through getValue on the converter's adapter holder
                // each time a row is bound.
                JsonAdapter adapter = (JsonAdapter) converters.adapter.getValue();
                PicoEvent picoEvent = eventData.picoEvent;
                String id = picoEvent.getId$pico_release();
                String type = picoEvent.getType();
                LinkedHashMap properties = picoEvent.getData().properties;
                // Copies the event's id, type and property map into the storage form that gets
                // serialized.
                PicoEventData picoEventData = new PicoEventData(id, type, properties);
                PicoAdditionalInfo picoAdditionalInfo = eventData.picoAdditionalInfo;
                PicoAdditionalInfo.App app = picoAdditionalInfo.getApp();
                PicoAdditionalInfo.Device device = picoAdditionalInfo.getDevice();
                PicoAdditionalInfo.Install install = picoAdditionalInfo.getInstall();
                PicoAdditionalInfo.Monetization monetization = picoAdditionalInfo.getMonetization();
                PicoAdditionalInfo.Experiment experiment = picoAdditionalInfo.getExperiment();
                PicoAdditionalInfoData.Experiment experiment2 = null;
                // A null experiment stays null. Segmented keeps its segment map with flag false,
                // and Baseline is stored with flag true and the map from c0.P().
                if (experiment != null) {
                    if (experiment instanceof PicoAdditionalInfo.Experiment.Segmented) {
                        Map<String, Integer> segments = ((PicoAdditionalInfo.Experiment.Segmented) experiment).getSegments();
                        experiment2 = new PicoAdditionalInfoData.Experiment(segments, false);
                    } else if (experiment instanceof PicoAdditionalInfo.Experiment.Baseline) {
                        Map emptySegments = c0.P();
                        experiment2 = new PicoAdditionalInfoData.Experiment(emptySegments, true);
                    } else {
                        // Any experiment subtype other than these two makes the insert throw, so a
                        // new subtype needs its own branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                PicoAdditionalInfo.UserIds userIds = picoAdditionalInfo.getUserIds();
                PicoAdditionalInfoData additionalInfoData = new PicoAdditionalInfoData(app, device, install, monetization, experiment2, userIds);
                PicoBaseInfo picoBaseInfo = eventData.picoBaseInfo;
                Map userAdditionalInfo = eventData.userAdditionalInfo;
                // The event, base info, additional info and user info are serialized together into
                // one JSON string for the eventData column.
                supportSQLiteStatement.interface_(2, adapter.toJson(new PicoInternalEventData(picoEventData, picoBaseInfo, additionalInfoData, userAdditionalInfo)));
                // SQLite has no boolean type, so committed is stored as 1 for true and 0 for
                // false.
                supportSQLiteStatement.a(3, (long) (picoEventEntity.getCommitted() ? 1 : 0));
                return;
            default:
                CompleteDebugEventEntity completeDebugEventEntity = (CompleteDebugEventEntity) obj;
                if (completeDebugEventEntity.getId() == null) {
                    supportSQLiteStatement.e(1);
                } else {
                    supportSQLiteStatement.interface_(1, completeDebugEventEntity.getId());
                }
                // Here the value comes first and the index second, unlike the other bind calls in
                // this method.
                supportSQLiteStatement.d(completeDebugEventEntity.getStoredAt(), 2);
                CompleteDebugEventConverter converter = (CompleteDebugEventConverter) ((CompleteDebugEventDao) obj2).converter;
                CompleteDebugEvent completeDebugEventData = completeDebugEventEntity.getCompleteDebugEventData();
                // The whole debug event goes into one column as JSON, built with the adapter from
                // the DAO's converter.
                supportSQLiteStatement.interface_(3, ((JsonAdapter) converter.adapter.getValue()).toJson(completeDebugEventData));
                return;
        }
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // OR ABORT makes a key conflict fail the insert instead of overwriting an existing
                // session row.
                return "INSERT OR ABORT INTO `session_stats` (`_id`,`event_date`,`session_event`) VALUES (nullif(?, 0),?,?)";
            case 1:
                // OR REPLACE overwrites any existing row whose unique key conflicts with the new
                // one.
                return "INSERT OR REPLACE INTO `session_trigger_model` (`tag`,`group`,`start_offset`,`interval`,`repeat_count`,`repeat_mode`,`consumed_count`,`last_consumed_value`,`interval_unit`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `pico_events` (`id`,`eventData`,`committed`) VALUES (?,?,?)";
            default:
                // OR IGNORE silently skips a conflicting row, so an existing debug event keeps its
                // stored data.
                return "INSERT OR IGNORE INTO `spidersense_complete_debug_events` (`id`,`storedAt`,`completeDebugEventData`) VALUES (?,?,?)";
        }
    }
}
