package com.brivirel.am4.core.local.db.session;

//GAP import app.callbacks.ConsentEncoder;
import app.callbacks.ConsentUtils;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.web.internal.db.content.ContentInfoData;
import com.brivirel.android.transaction.manager.db.model.converter.InAppPurposeConverter;
import com.brivirel.bigfoot.local.db.TypeConverterDate;
import com.brivirel.bigfoot.local.db.TypeConverterEventType;
import com.brivirel.bigfoot.local.db.TypeConverterSeriesType;
import com.brivirel.bigfoot.local.db.session.SeriesEntity;
import com.brivirel.bigfoot.local.db.session.SeriesEntityType;
import com.brivirel.bigfoot.local.db.session.SeriesEvent;
//GAP import com.dormevan.pico.data.repository.internal.converter.PicoInternalEventConverter;
//GAP import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoAdditionalInfoData;
//GAP import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventData;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoInternalEventData;
import com.dormevan.pico.domain.entities.PicoEvent;
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo;
import com.dormevan.pico.domain.internal.PicoBaseInfo;
import com.dormevan.pico.domain.internal.PicoInternalEvent;
import com.dormevan.spidersense.data.storageManager.entities.CompleteDebugEventEntity;
//GAP import com.dormevan.spidersense.data.storageManager.internal.DebugEventProcessor;
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent;
//GAP import com.google.common.reflect.q_2;
import com.squareup.moshi.JsonAdapter;
//GAP import com.tonyodev.fetch2.database.DownloadInfo;

import java.io.File;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.MapsKt;

/**
 * One Room insertion adapter shared by many tables. `kind` picks both the SQL in createQuery and
 * the binding branch in bind, so a new table needs a matching case in both methods. Kinds 0 and 8
 * write different column lists into a table named `event`, and kinds 1 and 11 do the same for
 * `session`, so they cannot be swapped.
 */
public final class MultiTypeInsertAdapter extends EntityInsertionAdapter {
    // 0=EventEntity,1=UserSessionEntity,2=VersionEntity,3=SessionStats,4=SessionTriggerModel,5=NextTimeToCheckDbo,6=PurchaseDataDbo,7=ContentInfoData,
    // 8=EventEntity,9=SeriesEntity,10=SeriesEvent,11=UserSessionEntity,12=profile,13=PicoEventEntity,
    // 14=CompleteDebugEventEntity,default=DownloadInfo
    public final int kind;
    /**
     * The object whose converters and helpers bind reads. Its expected class depends on `kind`,
     * and bind casts it, so a holder of the wrong class throws ClassCastException on the first
     * insert.
     */
    public final Object holder;

    /**
     * Nothing checks `kind` here. Any value other than 0 to 14 falls to the `requests` branch in
     * both methods.
     */
    public MultiTypeInsertAdapter(Object holder, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * The conflict clause sets what happens on a duplicate key. REPLACE overwrites the existing
     * row, ABORT fails the insert with a constraint error, and IGNORE keeps the old row and skips
     * the new one without an error.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `event` (`id`,`type`,`date`,`is_reported`,`session_id`,`data`) VALUES (?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `session` (`id`,`start_date`,`end_date`,`number_in_app`,`number_in_version`,`is_reported`,`version_number`) VALUES (?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `version` (`number`,`date`) VALUES (?,?)";
            case 3:
                return "INSERT OR ABORT INTO `session_stats` (`_id`,`event_date`,`session_event`) VALUES (nullif(?, 0),?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `session_trigger_model` (`tag`,`group`,`start_offset`,`interval`,`repeat_count`,`repeat_mode`,`consumed_count`,`last_consumed_value`,`interval_unit`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 5:
                // Same id rule as `session_stats`: 0 means the database assigns the key, and any
                // other value is stored as given.
                return "INSERT OR ABORT INTO `next_time_to_check` (`id`,`next_time_to_check`) VALUES (nullif(?, 0),?)";
            case 6:
                // 14 placeholders, and the first id goes through nullif. The bind branch for kind
                // 6 must fill indices 1 to 14 in exactly this column order.
                return "INSERT OR ABORT INTO `purchase_data` (`id`,`product_id`,`type`,`purchase_token`,`order_id`,`bundle_id`,`developer_payload`,`exist_on_google`,`sdk_version`,`validation_status`,`is_active`,`billing_type`,`purposes`,`subscription_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `content_info` (`web_url`,`local_path`,`last_update_time`,`e_tag`,`type`,`version`) VALUES (?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `event` (`id`,`type`,`date`,`name`,`source`,`is_reported`,`session_id`,`params`) VALUES (?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `series` (`id`,`type`,`start_date`,`is_reported`,`params`) VALUES (?,?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `seriesEvent` (`eventId`,`seriesId`) VALUES (?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `session` (`id`,`start_date`,`end_date`,`number`,`is_reported`,`context`) VALUES (?,?,?,?,?,?)";
            case 12:
                // Here the id is the second placeholder, so nullif wraps the second `?`, not the
                // first.
                return "INSERT OR REPLACE INTO `profile` (`paymentCustomerId`,`id`) VALUES (?,nullif(?, 0))";
            case 13:
                return "INSERT OR REPLACE INTO `pico_events` (`id`,`eventData`,`committed`) VALUES (?,?,?)";
            case 14:
                // IGNORE means a debug event whose id is already stored keeps its first version.
                // Later writes with the same id are dropped silently.
                return "INSERT OR IGNORE INTO `spidersense_complete_debug_events` (`id`,`storedAt`,`completeDebugEventData`) VALUES (?,?,?)";
            default:
                // 20 columns, bound by position in the default branch of bind. Adding a column
                // means changing both this list and the index sequence there.
                return "INSERT OR ABORT INTO `requests` (`_id`,`_namespace`,`_url`,`_file`,`_group`,`_priority`,`_headers`,`_written_bytes`,`_total_bytes`,`_status`,`_error`,`_network_type`,`_created`,`_tag`,`_enqueue_action`,`_identifier`,`_download_on_enqueue`,`_extras`,`_auto_retry_max_attempts`,`_auto_retry_attempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Placeholder indices are 1-based and must follow the column order in createQuery for the same
     * kind. Each case ends in return, so no branch falls through and binds another kind's fields
     * onto the same statement.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                EventEntity eventEntity = (EventEntity) entity;
                if (eventEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, eventEntity.getId());
                }
                com.brivirel.am4.core.local.db.EnumTypeConverter typeConverter = ((EventDao) this.holder).eventTypeConverter;
                EventType type = eventEntity.getType();
                // Result unused. It only throws NullPointerException when the converter field is
                // null, before anything is read from the entity. The other bare getClass() calls
                // in this method do the same for their helpers.
                typeConverter.getClass();
                String typeName = type == null ? null : type.getType();
                if (typeName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, typeName);
                }
                Date date = eventEntity.getDate();
                // A null date, or a null result from the converter, binds SQL NULL rather than a
                // number.
                Long ts = ((EventDao) this.holder).dateConverter.toTimestamp(date);
                if (ts == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, ts.longValue());
                }
                // Booleans are stored as integers, 1 for true and 0 for false, here and in every
                // other boolean column below.
                statement.bindLong(4, eventEntity.isReported() ? 1L : 0L);
                if (eventEntity.getSessionId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, eventEntity.getSessionId());
                }
                if (eventEntity.getData() == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindString(6, eventEntity.getData());
                    return;
                }
            case 1:
                UserSessionEntity session = (UserSessionEntity) entity;
                if (session.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, session.getId());
                }
                Long startDateTimestamp = ((SessionDao) this.holder).dateConverter.toTimestamp(session.getStartDate());
                if (startDateTimestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, startDateTimestamp.longValue());
                }
                Date sessionEndDate = session.getEndDate();
                Long endDateTimestamp = ((SessionDao) this.holder).dateConverter.toTimestamp(sessionEndDate);
                if (endDateTimestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, endDateTimestamp.longValue());
                }
                statement.bindLong(4, session.getNumberInApp());
                statement.bindLong(5, session.getNumberInVersion());
                statement.bindLong(6, session.isReported() ? 1L : 0L);
                if (session.getVersionNumber() == null) {
                    statement.bindNull(7);
                    return;
                } else {
                    statement.bindString(7, session.getVersionNumber());
                    return;
                }
            case 2:
                VersionEntity version = (VersionEntity) entity;
                if (version.getNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, version.getNumber());
                }
                Date versionDate = version.getDate();
                Long versionTimestamp = ((VersionDao) this.holder).dateConverter.toTimestamp(versionDate);
                if (versionTimestamp == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindLong(2, versionTimestamp.longValue());
                    return;
                }
            /*GAP case 3:
                com.brivirel.android.sessiontracker.stats.SessionStats sessionStats = (com.brivirel.android.sessiontracker.stats.SessionStats) entity;
                // Bound without a null check. An id of 0 becomes NULL through nullif in the query,
                // so the table assigns the key.
                statement.bindLong(1, sessionStats.id);
                com.google.firebase.perf.logging.b statsHelper = (com.google.firebase.perf.logging.b) ((com.brivirel.android.sessiontracker.stats.SessionStatsBuilder) this.holder).helper;
                statsHelper.getClass();
                Date statsDate = sessionStats.eventDate;
                // Stored as epoch milliseconds from Date.getTime(), for example 1000 for one
                // second after the epoch. A missing date binds NULL.
                Long statsTimestamp = statsDate == null ? null : statsDate.getTime();
                if (statsTimestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, statsTimestamp.longValue());
                }
                statement.bindLong(3, sessionStats.sessionEvent);
                return; GAP*/
            case 4:
                com.brivirel.android.sessiontracker.trigger.SessionTriggerModel sessionTriggerModel = (com.brivirel.android.sessiontracker.trigger.SessionTriggerModel) entity;
                String tag = sessionTriggerModel.getTag();
                if (tag == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tag);
                }
                String group = sessionTriggerModel.getGroup();
                if (group == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, group);
                }
                statement.bindLong(3, sessionTriggerModel.getStartOffset());
                statement.bindLong(4, sessionTriggerModel.getInterval());
                statement.bindLong(5, sessionTriggerModel.getRepeatCount());
                statement.bindLong(6, sessionTriggerModel.getRepeatMode());
                statement.bindLong(7, sessionTriggerModel.getConsumedCount());
                statement.bindLong(8, sessionTriggerModel.getLastConsumedValue());
                statement.bindLong(9, sessionTriggerModel.getIntervalUnit());
                return;
            case 5:
                com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo nextTimeToCheckDbo = (com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo) entity;
                // An id of 0 lets the table assign the key, as in the query's nullif.
                statement.bindLong(1, nextTimeToCheckDbo.id);
                statement.bindLong(2, nextTimeToCheckDbo.nextTimeToCheck);
                return;
            case 6:
                com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo purchaseDataDbo = (com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo) entity;
                statement.bindLong(1, purchaseDataDbo.getId());
                String productId = purchaseDataDbo.getProductId();
                if (productId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, productId);
                }
                com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao purchaseDataDao = (com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao) this.holder;
                purchaseDataDao.logger.getClass();
                // Enum.name() never returns null, so `type` itself must be non-null, or this
                // throws NullPointerException. The stored text is the constant's name.
                String name = purchaseDataDbo.getType().name();
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                String purchaseToken = purchaseDataDbo.getPurchaseToken();
                if (purchaseToken == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, purchaseToken);
                }
                String orderId = purchaseDataDbo.getOrderId();
                if (orderId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, orderId);
                }
                String bundleId = purchaseDataDbo.getBundleId();
                if (bundleId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, bundleId);
                }
                String developerPayload = purchaseDataDbo.getDeveloperPayload();
                if (developerPayload == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, developerPayload);
                }
                statement.bindLong(8, purchaseDataDbo.getExistOnGoogle() ? 1L : 0L);
                String sdkVersion = purchaseDataDbo.getSdkVersion();
                if (sdkVersion == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, sdkVersion);
                }
                purchaseDataDao.statusMapper.getClass();
                // As with `type`, the enum must be non-null, and its constant name is stored.
                String validationStatus = purchaseDataDbo.getValidationStatus().name();
                if (validationStatus == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, validationStatus);
                }
                statement.bindLong(11, purchaseDataDbo.isActive() ? 1L : 0L);
                purchaseDataDao.billingMapper.getClass();
                // Unlike the enums above, `storeName` may be null and then binds SQL NULL.
                String billingType = purchaseDataDbo.getBillingType().storeName;
                if (billingType == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, billingType);
                }
                // Bound with bindString and no null branch, so whatever purposesToString returns goes
                // straight into column 13.
                statement.bindString(13, ((InAppPurposeConverter) purchaseDataDao.purposesConverter).purposesToString(purchaseDataDbo.getPurposes()));
                String subscriptionId = purchaseDataDbo.getSubscriptionId();
                if (subscriptionId == null) {
                    statement.bindNull(14);
                    return;
                } else {
                    statement.bindString(14, subscriptionId);
                    return;
                }
            case 7:
                ContentInfoData contentInfoData = (ContentInfoData) entity;
                String webUrl = contentInfoData.getWebUrl();
                if (webUrl == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, webUrl);
                }
                com.brivirel.android.web.internal.db.content.ContentInfoDao contentInfoDao = (com.brivirel.android.web.internal.db.content.ContentInfoDao) this.holder;
                contentInfoDao.fileHelper.getClass();
                File file = contentInfoData.getLocalPageFile();
                // The file is stored as its path string. A missing file binds NULL.
                String path = file == null ? null : file.getPath();
                if (path == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, path);
                }
                contentInfoDao.dateHelper.getClass();
                Date lastUpdateTime = contentInfoData.getLastUpdateTime();
                // Epoch milliseconds from getTime(), the same as `session_stats`. A null date
                // binds NULL.
                Long lTimestamp = lastUpdateTime == null ? null : lastUpdateTime.getTime();
                if (lTimestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, lTimestamp.longValue());
                }
                String eTag = contentInfoData.getETag();
                if (eTag == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, eTag);
                }
                String contentType = contentInfoData.getType();
                if (contentType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contentType);
                }
                String contentVersion = contentInfoData.getVersion();
                if (contentVersion == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindString(6, contentVersion);
                    return;
                }
            case 8:
                com.brivirel.bigfoot.local.db.session.EventEntity bigFootEvent = (com.brivirel.bigfoot.local.db.session.EventEntity) entity;
                if (bigFootEvent.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, bigFootEvent.getId());
                }
                TypeConverterEventType eventTypeHelper = ((com.brivirel.bigfoot.local.db.session.SessionRelationDao) this.holder).eventTypeConverter;
                com.brivirel.bigfoot.local.db.session.EventType bigFootEventType = bigFootEvent.getType();
                eventTypeHelper.getClass();
                String eventTypeName = bigFootEventType == null ? null : bigFootEventType.getType();
                if (eventTypeName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, eventTypeName);
                }
                Date bigFootEventDate = bigFootEvent.getDate();
                ((com.brivirel.bigfoot.local.db.session.SessionRelationDao) this.holder).dateConverter.getClass();
                // The converter field is only null-checked above. The timestamp itself comes from
                // the date, and a null date binds NULL.
                Long eventTimestamp = (bigFootEventDate == null ? null : bigFootEventDate.getTime());
                if (eventTimestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, eventTimestamp.longValue());
                }
                if (bigFootEvent.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, bigFootEvent.getName());
                }
                if (bigFootEvent.getSource() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, bigFootEvent.getSource());
                }
                statement.bindLong(6, bigFootEvent.isReported() ? 1L : 0L);
                if (bigFootEvent.getSessionId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, bigFootEvent.getSessionId());
                }
                if (bigFootEvent.getParams() == null) {
                    statement.bindNull(8);
                    return;
                } else {
                    statement.bindString(8, bigFootEvent.getParams());
                    return;
                }
            case 9:
                SeriesEntity seriesEntity = (SeriesEntity) entity;
                if (seriesEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, seriesEntity.getId());
                }
                TypeConverterSeriesType seriesTypeHelper = ((com.brivirel.bigfoot.local.db.session.SeriesDao) this.holder).seriesTypeConverter;
                SeriesEntityType seriesType = seriesEntity.getType();
                seriesTypeHelper.getClass();
                String seriesTypeName = seriesType == null ? null : seriesType.getType();
                if (seriesTypeName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, seriesTypeName);
                }
                Date startDate = seriesEntity.getStartDate();
                ((com.brivirel.bigfoot.local.db.session.SeriesDao) this.holder).dateConverter.getClass();
                Long seriesStartTimestamp = (startDate == null ? null : startDate.getTime());
                if (seriesStartTimestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, seriesStartTimestamp.longValue());
                }
                statement.bindLong(4, seriesEntity.isReported() ? 1L : 0L);
                if (seriesEntity.getParams() == null) {
                    statement.bindNull(5);
                    return;
                } else {
                    statement.bindString(5, seriesEntity.getParams());
                    return;
                }
            case 10:
                SeriesEvent seriesEvent = (SeriesEvent) entity;
                if (seriesEvent.getEventId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, seriesEvent.getEventId());
                }
                if (seriesEvent.getSeriesId() == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindString(2, seriesEvent.getSeriesId());
                    return;
                }
            case 11:
                com.brivirel.bigfoot.local.db.session.UserSessionEntity bigFootSession = (com.brivirel.bigfoot.local.db.session.UserSessionEntity) entity;
                if (bigFootSession.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, bigFootSession.getId());
                }
                TypeConverterDate sessionDateConverter = ((com.brivirel.bigfoot.local.db.session.SessionDao) this.holder).dateConverter;
                Date sessionStartDate = bigFootSession.getStartDate();
                sessionDateConverter.getClass();
                Long sessionStartTimestamp = (sessionStartDate == null ? null : sessionStartDate.getTime());
                if (sessionStartTimestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, sessionStartTimestamp.longValue());
                }
                Date endDate = bigFootSession.getEndDate();
                ((com.brivirel.bigfoot.local.db.session.SessionDao) this.holder).dateConverter.getClass();
                Long sessionEndTimestamp = (endDate == null ? null : endDate.getTime());
                if (sessionEndTimestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, sessionEndTimestamp.longValue());
                }
                statement.bindLong(4, bigFootSession.getNumber());
                statement.bindLong(5, bigFootSession.isReported() ? 1L : 0L);
                if (bigFootSession.getContext() == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindString(6, bigFootSession.getContext());
                    return;
                }
            case 12:
                // binding profile rows always fails
                ConsentUtils.rejectNonNull(entity);
                throw null;
            /*GAP case 13:
                PicoEventEntity picoEventEntity = (PicoEventEntity) entity;
                if (picoEventEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, picoEventEntity.getId());
                }
                // The serializer is reached through the holder's `schedulingConfigProvider` field,
                // cast to PicoInternalEventConverter.
                PicoInternalEventConverter picoInternalEventConverter = (PicoInternalEventConverter) ((com.brivirel.platforms.auth.data.local.database.dao.RuntimeFactory) this.holder).schedulingConfigProvider;
                // Used without a null check: a null event data throws NullPointerException while
                // its event and additional info are read. The whole event goes into column 2 as
                // one JSON string.
                PicoInternalEvent eventData = picoEventEntity.getEventData();
                JsonAdapter eventAdapter = (JsonAdapter) picoInternalEventConverter.adapterLazy.getValue();
                PicoEvent event = eventData.event;
                String eventId = event.getId$pico_release();
                String picoEventType = event.getType();
                // The event's data values are copied as a LinkedHashMap, which keeps insertion
                // order in the JSON output.
                LinkedHashMap map = event.getData().values;
                PicoEventData picoEventData = new PicoEventData(eventId, picoEventType, map);
                PicoAdditionalInfo additionalInfo = eventData.additionalInfo;
                PicoAdditionalInfo.App app = additionalInfo.getApp();
                PicoAdditionalInfo.Device device = additionalInfo.getDevice();
                PicoAdditionalInfo.Install install = additionalInfo.getInstall();
                PicoAdditionalInfo.Monetization monetization = additionalInfo.getMonetization();
                PicoAdditionalInfo.Experiment experiment = additionalInfo.getExperiment();
                com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoAdditionalInfoData.Experiment experimentData = null;
                // A missing experiment stays null in the stored data rather than becoming an empty
                // entry.
                if (experiment != null) {
                    if (experiment instanceof PicoAdditionalInfo.Experiment.Segmented) {
                        experimentData = new PicoAdditionalInfoData.Experiment(((PicoAdditionalInfo.Experiment.Segmented) experiment).getSegments(), false);
                    } else {
                        // Only the Segmented and Baseline subtypes map to stored data. Any other
                        // subtype aborts the insert with NoWhenBranchMatchedException.
                        if (!(experiment instanceof PicoAdditionalInfo.Experiment.Baseline)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Baseline is stored as an empty segment map with the flag set to true.
                        // Segmented stores its segments with the flag set to false.
                        experimentData = new PicoAdditionalInfoData.Experiment(MapsKt.emptyMap(), true);
                    }
                }

                PicoAdditionalInfoData picoAdditionalInfoData = new PicoAdditionalInfoData(app, device, install, monetization, experimentData, additionalInfo.getUserIds());
                PicoBaseInfo baseInfo = eventData.baseInfo;
                Map extras = eventData.extras;

                // Column 1 is bound above, and this JSON is built from the converted data class,
                // not the domain object.
                statement.bindString(2, eventAdapter.toJson(new PicoInternalEventData(picoEventData, baseInfo, picoAdditionalInfoData, extras)));
                statement.bindLong(3, picoEventEntity.getCommitted() ? 1L : 0L);
                return;
            case 14:
                CompleteDebugEventEntity completeDebugEventEntity = (CompleteDebugEventEntity) entity;
                if (completeDebugEventEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, completeDebugEventEntity.getId());
                }
                statement.q(completeDebugEventEntity.getStoredAt(), 2);
                DebugEventProcessor debugEventProcessor = ((com.dormevan.spidersense.data.storageManager.internal.DaoHolder) this.holder).processor;
                CompleteDebugEvent completeDebugEventData = completeDebugEventEntity.getCompleteDebugEventData();
                JsonAdapter debugEventAdapter = (JsonAdapter) debugEventProcessor.adapterLazy.getValue();
                // The debug event is stored as a Moshi JSON string from the holder's lazily
                // created adapter, bound without a null branch.
                statement.bindString(3, debugEventAdapter.toJson(completeDebugEventData));
                return;
            default:
                DownloadInfo downloadInfo = (DownloadInfo) entity;
                // Positional binding for the 20 `requests` columns. The field names differ from
                // the column names, so the order in createQuery is the only mapping.
                statement.bindLong(1, downloadInfo.do_);
                String namespace = downloadInfo.final_;
                if (namespace == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, namespace);
                }
                String url = downloadInfo.package__2;
                if (url == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, url);
                }
                String filePath = downloadInfo.private_;
                if (filePath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, filePath);
                }
                statement.bindLong(5, downloadInfo.abstract_);
                com.google.firebase.crashlytics.internal.persistence.c_2 downloadDao = (com.google.firebase.crashlytics.internal.persistence.c_2) this.holder;
                ((ConsentEncoder) downloadDao.new_).getClass();
                // Columns 6, 10, 11, 12 and 15 store getValue() of their fields as integers, not
                // names, so changing these numeric values changes how stored rows read back.
                statement.bindLong(6, downloadInfo.continue_.getValue());
                ((ConsentEncoder) downloadDao.new_).getClass();
                // Columns 7 and 18 store maps as JSON text through ConsentEncoder and are bound
                // with bindString, with no null branch.
                statement.bindString(7, ConsentEncoder.mapToJson(downloadInfo.strictfp_));
                statement.bindLong(8, downloadInfo.volatile_);
                statement.bindLong(9, downloadInfo.interface_);
                ((ConsentEncoder) downloadDao.new_).getClass();
                statement.bindLong(10, downloadInfo.protected_.getValue());
                ((ConsentEncoder) downloadDao.new_).getClass();
                statement.bindLong(11, downloadInfo.transient_.getValue());
                ((ConsentEncoder) downloadDao.new_).getClass();
                statement.bindLong(12, downloadInfo.implements_.getValue());
                statement.bindLong(13, downloadInfo.instanceof_);
                String requestTag = downloadInfo.synchronized_;
                if (requestTag == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, requestTag);
                }
                ((ConsentEncoder) downloadDao.new_).getClass();
                statement.bindLong(15, downloadInfo.a_5.getValue());
                statement.bindLong(16, downloadInfo.b);
                statement.bindLong(17, downloadInfo.c ? 1L : 0L);
                ((ConsentEncoder) downloadDao.new_).getClass();
                statement.bindString(18, ConsentEncoder.extrasToJson(downloadInfo.d));
                statement.bindLong(19, downloadInfo.e);
                statement.bindLong(20, downloadInfo.f);
                return; GAP*/
        }
    }
}
