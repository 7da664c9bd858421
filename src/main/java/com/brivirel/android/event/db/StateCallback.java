package com.brivirel.android.event.db;

import android.database.SQLException;

import androidx.annotation.NonNull;

import com.brivirel.bigfoot.model.events.AppEvent;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * One consumer with three roles, picked by type: 0 stores the DAO once the database opens, 1 saves
 * an event, any other value reports an init failure.
 */
public final class StateCallback implements Consumer {

    public final int type;

    @NonNull
    public final StateManager owner;

    public StateCallback(@NonNull StateManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object argument) {
        switch (type) {
            case 0: {
                {
                    final AnalyticsDatabase db = ((AnalyticsDatabase)argument);
                    owner.dao = db.appEventDao();
                    owner.readySubject.onNext(Boolean.TRUE);
                }
                return;
            }
            // This path requires owner.dao to be an AppEventDao_Impl that is already set, or the
            // cast and the save fail. A database error loses only this event: it is logged here,
            // so the event stream goes on to save the next ones.
            case 1: {
                try {
                    final AppEvent event = ((AppEvent)argument);
                    final AppEventDao_Impl appEventDao = (AppEventDao_Impl)owner.dao;
                    // If saveEvent throws, setTransactionSuccessful is skipped and endTransaction
                    // in finally rolls the write back.
                    appEventDao.database.beginTransaction();
                    try {
                        AppEventDao_Impl.saveAppEvent(appEventDao, event);
                        appEventDao.database.setTransactionSuccessful();
                    } finally {
                        appEventDao.database.endTransaction();
                    }
                } catch (SQLException e) {
                    Timber.e(e, "StateManager save fail");
                }
                return;
            }
            // Here the argument must be a Throwable. After logging, false is published so
            // readySubject reflects the failure.
            default: {
                {
                    final Throwable error = ((Throwable)argument);
                    Timber.e(error, "StateManager init fail");
                    owner.readySubject.onNext(Boolean.FALSE);
                }
                return;
            }
        }
    }
}
