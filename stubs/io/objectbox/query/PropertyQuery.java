// Stand-in for ObjectBox's PropertyQuery: values of one property of a query's results.
package io.objectbox.query;

import io.objectbox.Property;

import java.util.*;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PropertyQuery {
    private final Query query;
    private final Property property;
    private boolean distinct;
    private boolean unique;
    private Object nullValue;

    PropertyQuery(Query query, Property property) {
        this.query = query;
        this.property = property;
    }

    private List<Object> values() {
        List<Object> values = new ArrayList<>();
        for (Object v : (List<Object>) query.values(property)) {
            if (v == null) v = nullValue;
            if (v == null) continue;
            if (distinct && values.contains(v)) continue;
            values.add(v);
        }
        return values;
    }

    public PropertyQuery distinct() {
        distinct = true;
        return this;
    }

    public PropertyQuery distinct(QueryBuilder.StringOrder order) {
        return distinct();
    }

    public PropertyQuery unique() {
        unique = true;
        return this;
    }

    public PropertyQuery nullValue(Object nullValue) {
        this.nullValue = nullValue;
        return this;
    }

    private Object one() {
        List<Object> values = values();
        if (unique && values.size() > 1) throw new io.objectbox.exception.NonUniqueResultException("Query does not have a unique result (result count " + values.size() + ")");
        return values.isEmpty() ? null : values.get(0);
    }

    public Long findLong() {
        Object v = one();
        return v == null ? null : ((Number) v).longValue();
    }

    public String findString() {
        Object v = one();
        return v == null ? null : v.toString();
    }

    public long count() {
        return values().size();
    }

    public long min() {
        long min = Long.MAX_VALUE;
        for (Object v : values()) min = Math.min(min, ((Number) v).longValue());
        return min;
    }

    public long max() {
        long max = Long.MIN_VALUE;
        for (Object v : values()) max = Math.max(max, ((Number) v).longValue());
        return max;
    }

    public long sum() {
        long sum = 0;
        for (Object v : values()) sum += ((Number) v).longValue();
        return sum;
    }
}
