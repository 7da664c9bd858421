// Stand-in for ObjectBox's PropertyQuery: values of one property of a query's results.
package io.objectbox.query;

import io.objectbox.Property;

import java.util.*;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PropertyQuery {
    private final Query query;
    private final Property property;

    PropertyQuery(Query query, Property property) {
        this.query = query;
        this.property = property;
    }

    /** The first non-null value of the property among the query's results. */
    private Object one() {
        for (Object v : (List<Object>) query.values(property)) if (v != null) return v;
        return null;
    }

    public Long findLong() {
        Object v = one();
        return v == null ? null : ((Number) v).longValue();
    }

    public String findString() {
        Object v = one();
        return v == null ? null : v.toString();
    }
}
