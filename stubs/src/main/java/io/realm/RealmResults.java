// Stand-in for Realm's RealmResults (object database, not served): the objects a query found, as of the query.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Sorted copy by a field's value; nulls come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(final String fieldName, Sort sortOrder) {
        Comparator<E> ascending = (a, b) -> {
            Comparable va = (Comparable) RealmStore.fieldValue(a, fieldName);
            Comparable vb = (Comparable) RealmStore.fieldValue(b, fieldName);
            if (va == null || vb == null) {
                return va == null ? (vb == null ? 0 : -1) : 1;
            }
            return va.compareTo(vb);
        };
        List<E> sorted = new ArrayList<>(items);
        sorted.sort(sortOrder == Sort.ASCENDING ? ascending : ascending.reversed());
        return new RealmResults<>(sorted);
    }
}
