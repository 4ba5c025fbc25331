// Stand-in for Realm's RealmList (object database, not served): a list field of a stored object; an element deleted from the Realm leaves it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;

public class RealmList<E> extends AbstractList<E> {

    final ArrayList<Object> items = new ArrayList<>();

    public RealmList() {
    }

    /**
     * Deletes the list's stored objects from the Realm and empties the list. Elements that were
     * never stored (added to the list as new objects) just leave it.
     */
    public void deleteAllFromRealm() {
        for (Object item : new ArrayList<>(items)) {
            RealmStore store = RealmStore.find(item);
            if (store != null) {
                store.delete(item);
            }
        }
        items.clear();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        E old = get(index);
        items.set(index, element);
        RealmStore.link(element, this);
        return old;
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
        RealmStore.link(element, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public E remove(int index) {
        return (E) items.remove(index);
    }
}
