// Stand-in for ObjectBox's BoxStore (no JVM native library for Arm is served): keeps every entity's rows
// (property id -> value) in memory and saves them to one file in the store's directory after each write transaction.
package io.objectbox;

import java.io.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class BoxStore implements Closeable {
    static final String DATA_FILE = "data.ser";
    /** The store most recently opened: relations of entities not read through a store resolve against it. */
    static volatile BoxStore defaultStore;

    /** What is saved: rows by entity name, the last id by entity name, standalone relations by relation id. */
    static final class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        final HashMap<String, TreeMap<Long, HashMap<Integer, Object>>> rows = new HashMap<>();
        final HashMap<String, Long> lastIds = new HashMap<>();
        final HashMap<Integer, TreeMap<Long, ArrayList<Long>>> relations = new HashMap<>();
    }

    final File directory;
    final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private final ThreadLocal<int[]> txDepth = ThreadLocal.withInitial(() -> new int[1]);
    private Data data;
    private boolean dirty;
    private boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        directory = builder.getDirectory();
        for (EntityInfo<?> info : builder.entityInfos) infos.put(info.getEntityClass(), info);
        data = load(new File(directory, DATA_FILE));
        defaultStore = this;
    }

    private static Data load(File file) {
        if (!file.isFile()) return new Data();
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            return (Data) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException("Cannot read the store at " + file, e);
        }
    }

    private void save() {
        if (directory == null) return;
        directory.mkdirs();
        File file = new File(directory, DATA_FILE);
        File tmp = new File(directory, DATA_FILE + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeObject(data);
        } catch (IOException e) {
            throw new RuntimeException("Cannot write the store at " + file, e);
        }
        if (!tmp.renameTo(file)) throw new RuntimeException("Cannot write the store at " + file);
    }

    /** Internal (relations): the store an entity was read from or put into, else the open store. */
    public static BoxStore internalStoreOf(Object entity) {
        if (entity != null) {
            for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    java.lang.reflect.Field f = c.getDeclaredField("__boxStore");
                    f.setAccessible(true);
                    Object store = f.get(entity);
                    if (store != null) return (BoxStore) store;
                } catch (NoSuchFieldException ignored) {
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        if (defaultStore == null) throw new IllegalStateException("No BoxStore is open");
        return defaultStore;
    }

    @SuppressWarnings("unchecked")
    public <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
        if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return info;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            box = new Box<>(this, getEntityInfo(entityClass));
            boxes.put(entityClass, box);
        }
        return box;
    }

    public Transaction beginTx() {
        checkOpen();
        txDepth.get()[0]++;
        return new Transaction(this, false) {
            @Override
            public void close() {
                if (!isClosed()) txDepth.get()[0]--;
                super.close();
            }
        };
    }

    public Transaction beginReadTx() {
        checkOpen();
        return new Transaction(this, true);
    }

    /** Saves and tells the observers once the outermost write transaction commits. */
    void commitChanges() {
        if (txDepth.get()[0] > 1 || !dirty) return;
        dirty = false;
        save();
        for (Runnable listener : listeners) listener.run();
    }

    /** Internal (observers): runs after each write transaction that changed data. */
    public void internalAddChangeListener(Runnable listener) {
        listeners.add(listener);
    }

    public void internalRemoveChangeListener(Runnable listener) {
        listeners.remove(listener);
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("Store is closed");
    }

    @Override
    public void close() {
        closed = true;
        if (defaultStore == this) defaultStore = null;
    }

    // ---- row access for Box, Cursor, Query and the relations (callers hold a transaction) ----

    TreeMap<Long, HashMap<Integer, Object>> rows(EntityInfo<?> info) {
        return data.rows.computeIfAbsent(info.getEntityName(), k -> new TreeMap<>());
    }

    long putRow(EntityInfo<?> info, long id, HashMap<Integer, Object> row) {
        String name = info.getEntityName();
        long last = data.lastIds.getOrDefault(name, 0L);
        if (id == 0) id = last + 1;
        if (id > last) data.lastIds.put(name, id);
        row.put(info.getIdProperty().id, id);
        rows(info).put(id, row);
        dirty = true;
        return id;
    }

    boolean removeRow(EntityInfo<?> info, long id) {
        boolean removed = rows(info).remove(id) != null;
        if (removed) dirty = true;
        return removed;
    }

    /** Internal (relations). */
    public List<Long> internalRelationTargets(int relationId, long sourceId) {
        TreeMap<Long, ArrayList<Long>> map = data.relations.get(relationId);
        ArrayList<Long> ids = map == null ? null : map.get(sourceId);
        return ids == null ? Collections.emptyList() : new ArrayList<>(ids);
    }

    /** Internal (relations); call inside a write transaction. */
    public void internalSetRelationTargets(int relationId, long sourceId, List<Long> targetIds) {
        data.relations.computeIfAbsent(relationId, k -> new TreeMap<>()).put(sourceId, new ArrayList<>(targetIds));
        dirty = true;
    }
}
