// Stand-in for Realm (object database, not served): instances of an in-memory object store with write transactions.
package io.realm;

import android.content.Context;

/**
 * Instances of one configuration share its store; the data lives in memory from Realm.init to
 * the end of the process. A write transaction belongs to the thread, so every instance on that
 * thread takes part in it.
 */
public class Realm {

    private static volatile boolean initialized;

    private final RealmStore store;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        RealmStore.clearAll();
        initialized = true;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(RealmStore.named(configuration.name));
    }

    RealmStore store() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
        return store;
    }

    public void close() {
        closed = true;
    }

    public void beginTransaction() {
        store().beginTransaction();
    }

    public void commitTransaction() {
        store().commitTransaction();
    }

    public void cancelTransaction() {
        store().cancelTransaction();
    }

    /** Runs the transaction and commits it; if it throws, it is cancelled and the error goes on. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (store.isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return store().create(clazz);
    }

    public void deleteAll() {
        store().deleteAll();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
