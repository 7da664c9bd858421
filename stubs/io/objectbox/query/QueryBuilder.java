// Stand-in for ObjectBox's QueryBuilder: conditions on stored property values (AND, or() joins two), order, filter.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.*;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;
    public static final int UNSIGNED = 4;
    public static final int NULLS_LAST = 8;
    public static final int NULLS_ZERO = 16;

    public enum StringOrder {CASE_INSENSITIVE, CASE_SENSITIVE}

    final Box<T> box;
    /** Each group is a disjunction; the groups are joined by AND. */
    final List<List<Predicate<Map<Integer, Object>>>> groups = new ArrayList<>();
    final List<Comparator<Map<Integer, Object>>> orders = new ArrayList<>();
    QueryFilter<T> filter;
    private boolean nextOr;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> add(Predicate<Map<Integer, Object>> condition) {
        if (nextOr && !groups.isEmpty()) groups.get(groups.size() - 1).add(condition);
        else groups.add(new ArrayList<>(Collections.singletonList(condition)));
        nextOr = false;
        return this;
    }

    static long number(Map<Integer, Object> row, Property<?> p) {
        Object v = row.get(p.id);
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    static double decimal(Map<Integer, Object> row, Property<?> p) {
        Object v = row.get(p.id);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    static String string(Map<Integer, Object> row, Property<?> p) {
        Object v = row.get(p.id);
        return v == null ? null : v.toString();
    }

    private static boolean same(String a, String b, StringOrder order) {
        if (a == null || b == null) return a == b;
        return order == StringOrder.CASE_SENSITIVE ? a.equals(b) : a.equalsIgnoreCase(b);
    }

    public QueryBuilder<T> or() {
        nextOr = true;
        return this;
    }

    public QueryBuilder<T> and() {
        nextOr = false;
        return this;
    }

    public QueryBuilder<T> equal(Property<?> p, long value) {
        return add(row -> number(row, p) == value);
    }

    public QueryBuilder<T> equal(Property<?> p, boolean value) {
        return equal(p, value ? 1 : 0);
    }

    public QueryBuilder<T> equal(Property<?> p, String value) {
        return equal(p, value, StringOrder.CASE_SENSITIVE);
    }

    public QueryBuilder<T> equal(Property<?> p, String value, StringOrder order) {
        return add(row -> same(string(row, p), value, order));
    }

    public QueryBuilder<T> in(Property<?> p, long[] values) {
        Set<Long> set = new HashSet<>();
        for (long v : values) set.add(v);
        return add(row -> set.contains(number(row, p)));
    }

    public QueryBuilder<T> in(Property<?> p, int[] values) {
        long[] longs = new long[values.length];
        for (int i = 0; i < values.length; i++) longs[i] = values[i];
        return in(p, longs);
    }

    public QueryBuilder<T> in(Property<?> p, String[] values, StringOrder order) {
        return add(row -> {
            String s = string(row, p);
            for (String v : values) if (same(s, v, order)) return true;
            return false;
        });
    }

    public QueryBuilder<T> less(Property<?> p, long value) {
        return add(row -> number(row, p) < value);
    }

    public QueryBuilder<T> greater(Property<?> p, long value) {
        return add(row -> number(row, p) > value);
    }

    public QueryBuilder<T> between(Property<?> p, long value1, long value2) {
        return add(row -> number(row, p) >= value1 && number(row, p) <= value2);
    }

    public QueryBuilder<T> less(Property<?> p, double value) {
        return add(row -> decimal(row, p) < value);
    }

    public QueryBuilder<T> greater(Property<?> p, double value) {
        return add(row -> decimal(row, p) > value);
    }

    private static String fold(String s, StringOrder order) {
        return order == StringOrder.CASE_SENSITIVE ? s : s.toLowerCase(Locale.ROOT);
    }

    public QueryBuilder<T> contains(Property<?> p, String value, StringOrder order) {
        return add(row -> {
            String s = string(row, p);
            return s != null && fold(s, order).contains(fold(value, order));
        });
    }

    public QueryBuilder<T> startsWith(Property<?> p, String value, StringOrder order) {
        return add(row -> {
            String s = string(row, p);
            return s != null && fold(s, order).startsWith(fold(value, order));
        });
    }

    public QueryBuilder<T> endsWith(Property<?> p, String value, StringOrder order) {
        return add(row -> {
            String s = string(row, p);
            return s != null && fold(s, order).endsWith(fold(value, order));
        });
    }

    public QueryBuilder<T> isNull(Property<?> p) {
        return add(row -> row.get(p.id) == null);
    }

    public QueryBuilder<T> order(Property<?> p) {
        return order(p, 0);
    }

    public QueryBuilder<T> orderDesc(Property<?> p) {
        return order(p, DESCENDING);
    }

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

    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        this.filter = filter;
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }

    public void close() {
    }
}
