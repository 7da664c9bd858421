/*
 * Lets RelationUtil call back into SeriesDao for each chunk of a key map too large for one query.
 * invoke casts the chunk to an ArrayMap and passes it to loadEvents or loadSessions by mode,
 * returning Unit.INSTANCE as the Function1 result.
 */
package com.brivirel.bigfoot.local.db.session;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeriesRelationCallback implements Function1 {
    // 0 loads events, any other value loads sessions
    public final int mode;
    public final SeriesDao dao;

    public SeriesRelationCallback(SeriesDao seriesDao, int mode) {
        this.mode = mode;
        this.dao = seriesDao;
    }

    @Override
    public final Object invoke(Object map) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        SeriesDao seriesDao = this.dao;
        switch (mode) {
            case 0:
                seriesDao.loadEvents((ArrayMap) map);
                return unit;
            default:
                seriesDao.loadSessions((ArrayMap) map);
                return unit;
        }
    }
}
