/*
 * Walks an IndexedStore by position through the Java Iterator interface, returning valueAt for
 * each index from zero up to size() minus one. Both variants give the same results, and removal is
 * refused.
 */
package app.rx;

import java.util.Iterator;

import indexed.IndexedStore;
import markers.MappedMarker;

public final class ReadOnlyListIterator<T> implements Iterator<T>, MappedMarker {
    // selects one of the merged iterator variants; both walk the store by index
    public final int variant;
    public final IndexedStore<T> $list;
    /**
     * Starts at zero, since fields default to zero, and is advanced only by next.
     */
    public int index;

    public ReadOnlyListIterator(IndexedStore<T> list, int i) {
        this.variant = i;
        this.$list = list;
    }

    @Override
    public final boolean hasNext() {
        switch (this.variant) {
            case 0:
                int i = this.index;
                // size() is read on every call, so a store that grows or shrinks between calls is
                // seen; with size 2 and index 2 this returns false.
                if (this.$list.size() <= i) {
                    return false;
                }
                return true;
            default:
                return this.index < this.$list.size();
        }
    }

    @Override
    public final T next() {
        switch (this.variant) {
            case 0:
                int i = this.index;
                // Post-increment: the value at the old index is returned while the cursor moves to
                // the next one.
                this.index = i + 1;
                return this.$list.valueAt(i);
            default:
                int i2 = this.index;
                this.index = i2 + 1;
                return this.$list.valueAt(i2);
        }
    }

    @Override
    public final void remove() {
        switch (this.variant) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
