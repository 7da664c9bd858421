// Stand-in for ObjectBox's Query: runs its builder's conditions over the box's stored rows.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.Transaction;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.SubscriptionBuilder;

import java.io.Closeable;
import java.util.*;
import java.util.function.Predicate;

public class Query<T> implements Closeable {
    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions;
    private final List<Comparator<Map<Integer, Object>>> orders;

    Query(QueryBuilder<T> builder) {
        box = builder.box;
        conditions = new ArrayList<>(builder.conditions);
        orders = new ArrayList<>(builder.orders);
    }

    private boolean matches(Map<Integer, Object> row) {
        for (Predicate<Map<Integer, Object>> condition : conditions) if (!condition.test(row)) return false;
        return true;
    }

    /** The matching rows in order (callers hold a transaction). */
    List<Map<Integer, Object>> rows() {
        List<Map<Integer, Object>> result = new ArrayList<>();
        for (Map<Integer, Object> row : box.internalRows()) if (matches(row)) result.add(row);
        for (int i = orders.size() - 1; i >= 0; i--) result.sort(orders.get(i));
        return result;
    }

    public List<T> find() {
        return find(0, 0);
    }

    public List<T> find(long offset, long limit) {
        try (Transaction ignored = box.getStore().beginReadTx()) {
            List<T> result = new ArrayList<>();
            List<Map<Integer, Object>> rows = rows();
            for (int i = (int) offset; i < rows.size() && (limit <= 0 || result.size() < limit); i++) {
                result.add(box.internalRead(rows.get(i)));
            }
            return result;
        }
    }

    public T findFirst() {
        List<T> result = find(0, 1);
        return result.isEmpty() ? null : result.get(0);
    }

    public T findUnique() {
        List<T> result = find(0, 2);
        if (result.size() > 1) throw new io.objectbox.exception.NonUniqueResultException("Query does not have a unique result (result count " + result.size() + ")");
        return result.isEmpty() ? null : result.get(0);
    }

    public long[] findIds() {
        List<Map<Integer, Object>> rows = idRows();
        long[] ids = new long[rows.size()];
        int idProperty = box.getEntityInfo().getIdProperty().id;
        for (int i = 0; i < ids.length; i++) ids[i] = ((Number) rows.get(i).get(idProperty)).longValue();
        return ids;
    }

    private List<Map<Integer, Object>> idRows() {
        try (Transaction ignored = box.getStore().beginReadTx()) {
            return rows();
        }
    }

    /** Internal (property queries): the values of one property of the matching rows. */
    List<Object> values(Property<?> property) {
        List<Object> values = new ArrayList<>();
        for (Map<Integer, Object> row : idRows()) values.add(row.get(property.id));
        return values;
    }

    public long count() {
        return idRows().size();
    }

    public long remove() {
        long[] ids = findIds();
        box.remove(ids);
        return ids.length;
    }

    public PropertyQuery property(Property<?> property) {
        return new PropertyQuery(this, property);
    }

    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(box.getStore(), this::find);
    }

    /**
     * Frees nothing in this stub, unlike ObjectBox, whose close releases the query's native
     * resources.
     */
    @Override
    public void close() {
    }
}
