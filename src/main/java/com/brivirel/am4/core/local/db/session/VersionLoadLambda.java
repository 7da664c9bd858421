/*
 * Passes each map chunk from RelationUtil.recursiveFetchArrayMap to VersionDao.loadSessions for
 * mode 0 or VersionDao.loadEvents for any other mode, and returns Unit because Function1 must
 * return a value.
 */
package com.brivirel.am4.core.local.db.session;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fetch block for chunked relation loading: mode 0 loads sessions, any other mode loads events.
 */
public final class VersionLoadLambda implements Function1 {
    public final int mode;
    public final VersionDao dao;

    public VersionLoadLambda(VersionDao versionDao, int mode) {
        this.mode = mode;
        this.dao = versionDao;
    }

    @Override
    public final Object invoke(Object map) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                this.dao.loadSessions((ArrayMap) map);
                return unit;
            default:
                this.dao.loadEvents((ArrayMap) map);
                return unit;
        }
    }
}
