/*
 * Lets RelationUtil hand each chunk of an oversized key map back to SessionRelationDao. invoke
 * casts its argument to an ArrayMap and routes it by mode; loadSeries builds this with 0 and
 * loadSessions with 1, so each chunk reenters the method that split it, and Unit.INSTANCE is
 * returned.
 */
package com.brivirel.bigfoot.local.db.session;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SessionRelationCallback implements Function1 {
    // 0 loads series, any other value loads sessions
    public final int mode;
    public final SessionRelationDao dao;

    public SessionRelationCallback(SessionRelationDao sessionRelationDao, int mode) {
        this.mode = mode;
        this.dao = sessionRelationDao;
    }

    @Override
    public final Object invoke(Object map) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        SessionRelationDao sessionRelationDao = this.dao;
        switch (mode) {
            case 0:
                sessionRelationDao.loadSeries((ArrayMap) map);
                return unit;
            default:
                sessionRelationDao.loadSessions((ArrayMap) map);
                return unit;
        }
    }
}
