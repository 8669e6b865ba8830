/*
 * Adapts an IndexedStore into a Java Iterable, so it can be used in a for-each loop over its
 * values by position.
 */
package app.rx;

import java.util.Iterator;

import indexed.IndexedStore;
import markers.MappedMarker;

public final class ListIterable<T> implements Iterable<T>, MappedMarker {
    public final IndexedStore<T> list;

    public ListIterable(IndexedStore<T> list) {
        this.list = list;
    }

    @Override
    public final Iterator<T> iterator() {
        // Each call makes a new cursor at index zero, so separate loops never share a position.
        return new ReadOnlyListIterator<>(this.list, 0);
    }
}
