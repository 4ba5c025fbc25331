// Part of the stand-in for Realm (object database, not served): the in-memory objects of one configuration, its write lock and the open transaction's journal.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Objects are kept per class in the order they were created. One thread at a time holds the write
 * transaction; it sees its own creations and deletions at once, every other thread sees the data
 * as of the last commit. Deleting an object also takes it out of every RealmList that holds it.
 * Cancelling drops the transaction's new objects and brings back the ones it deleted (field
 * changes stay, the objects being shared).
 */
final class RealmStore {

    private static final long LIVE = Long.MAX_VALUE;
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private static final class Row {
        final Object object;
        final Class<?> type;
        final long created;
        long deleted = LIVE;
        final List<RealmList<?>> lists = new ArrayList<>();

        Row(Object object, Class<?> type, long created) {
            this.object = object;
            this.type = type;
            this.created = created;
        }
    }

    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, Set<Row>> tables = new HashMap<>();
    private final Map<Object, Row> rows = new IdentityHashMap<>();
    private long version;
    private final List<Row> created = new ArrayList<>();
    private final List<Row> deleted = new ArrayList<>();
    private final List<Object[]> unlinked = new ArrayList<>();

    static synchronized RealmStore named(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    /** Realm.init starts the process's data afresh. */
    static synchronized void clearAll() {
        STORES.clear();
    }

    static RealmStore holding(Object object) {
        RealmStore store = find(object);
        if (store == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        return store;
    }

    /** The store that holds the object, or null when it is not stored. */
    static synchronized RealmStore find(Object object) {
        for (RealmStore store : STORES.values()) {
            synchronized (store) {
                if (store.rows.containsKey(object)) {
                    return store;
                }
            }
        }
        return null;
    }

    /** Notes that a list holds a stored element, so that deleting the element takes it out. */
    static synchronized void link(Object element, RealmList<?> list) {
        for (RealmStore store : STORES.values()) {
            synchronized (store) {
                Row row = store.rows.get(element);
                if (row != null && !containsSame(row.lists, list)) {
                    row.lists.add(list);
                }
            }
        }
    }

    private static boolean containsSame(List<?> list, Object object) {
        for (Object o : list) {
            if (o == object) {
                return true;
            }
        }
        return false;
    }

    static Object fieldValue(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' is not a field of "
                + object.getClass().getSimpleName());
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
    }

    void commitTransaction() {
        checkInTransaction();
        synchronized (this) {
            for (Row row : deleted) {
                tables.get(row.type).remove(row);
                rows.remove(row.object);
            }
            version++;
        }
        endTransaction();
    }

    void cancelTransaction() {
        checkInTransaction();
        synchronized (this) {
            for (Row row : created) {
                tables.get(row.type).remove(row);
                rows.remove(row.object);
            }
            for (Row row : deleted) {
                row.deleted = LIVE;
            }
            for (int i = unlinked.size() - 1; i >= 0; i--) {
                Object[] removal = unlinked.get(i);
                ((RealmList<?>) removal[0]).items.add((Integer) removal[1], removal[2]);
            }
        }
        endTransaction();
    }

    private void endTransaction() {
        created.clear();
        deleted.clear();
        unlinked.clear();
        writeLock.unlock();
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    <E> E create(Class<E> type) {
        checkInTransaction();
        E object;
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " cannot be created without arguments", e);
        }
        synchronized (this) {
            Row row = new Row(object, type, version + 1);
            Set<Row> table = tables.get(type);
            if (table == null) {
                table = new LinkedHashSet<>();
                tables.put(type, table);
            }
            table.add(row);
            rows.put(object, row);
            created.add(row);
        }
        return object;
    }

    void delete(Object object) {
        checkInTransaction();
        synchronized (this) {
            Row row = rows.get(object);
            if (row == null || row.deleted != LIVE) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
            }
            row.deleted = version + 1;
            deleted.add(row);
            for (RealmList<?> list : row.lists) {
                for (int i = list.items.size() - 1; i >= 0; i--) {
                    if (list.items.get(i) == object) {
                        list.items.remove(i);
                        unlinked.add(new Object[]{list, i, object});
                    }
                }
            }
        }
    }

    void deleteAll() {
        checkInTransaction();
        List<Object> all = new ArrayList<>();
        synchronized (this) {
            for (Set<Row> table : tables.values()) {
                for (Row row : table) {
                    if (row.deleted == LIVE) {
                        all.add(row.object);
                    }
                }
            }
        }
        for (Object object : all) {
            delete(object);
        }
    }

    /** The objects of a class that the calling thread sees, in the order they were created. */
    synchronized <E> List<E> objects(Class<E> type) {
        boolean inTransaction = isInTransaction();
        List<E> result = new ArrayList<>();
        Set<Row> table = tables.get(type);
        if (table != null) {
            for (Row row : table) {
                if (inTransaction ? row.deleted == LIVE : row.created <= version) {
                    result.add(type.cast(row.object));
                }
            }
        }
        return result;
    }
}
