// Stand-in for ObjectBox's QueryBuilder: conditions on stored property values (joined by AND) and order.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.*;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;

    public enum StringOrder {CASE_INSENSITIVE, CASE_SENSITIVE}

    final Box<T> box;
    /** The conditions, joined by AND. */
    final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    final List<Comparator<Map<Integer, Object>>> orders = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> add(Predicate<Map<Integer, Object>> condition) {
        conditions.add(condition);
        return this;
    }

    static long number(Map<Integer, Object> row, Property<?> p) {
        Object v = row.get(p.id);
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    static String string(Map<Integer, Object> row, Property<?> p) {
        Object v = row.get(p.id);
        return v == null ? null : v.toString();
    }

    private static boolean same(String a, String b, StringOrder order) {
        if (a == null || b == null) return a == b;
        return order == StringOrder.CASE_SENSITIVE ? a.equals(b) : a.equalsIgnoreCase(b);
    }

    public QueryBuilder<T> equal(Property<?> p, long value) {
        return add(row -> number(row, p) == value);
    }

    public QueryBuilder<T> equal(Property<?> p, String value, StringOrder order) {
        return add(row -> same(string(row, p), value, order));
    }

    public QueryBuilder<T> greater(Property<?> p, long value) {
        return add(row -> number(row, p) > value);
    }

    public QueryBuilder<T> orderDesc(Property<?> p) {
        return order(p, DESCENDING);
    }

    /**
     * Only the DESCENDING and CASE_SENSITIVE bits of flags are read, so other ObjectBox order
     * flags such as NULLS_LAST have no effect in this stub.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> order(Property<?> p, int flags) {
        boolean caseSensitive = (flags & CASE_SENSITIVE) != 0;
        Comparator<Map<Integer, Object>> c = (a, b) -> {
            Object x = a.get(p.id), y = b.get(p.id);
            if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
            if (x instanceof String && !caseSensitive) return ((String) x).compareToIgnoreCase((String) y);
            if (x instanceof Number && y instanceof Number) return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            return ((Comparable) x).compareTo(y);
        };
        orders.add((flags & DESCENDING) != 0 ? c.reversed() : c);
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }
}
