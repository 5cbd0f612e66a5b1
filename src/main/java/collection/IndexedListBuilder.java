package collection;

import android.util.SparseArray;

/** Copies a SparseArray's values, in key order, into an IndexedList. */
public final class IndexedListBuilder {
    public final SparseArray source;

    public IndexedListBuilder(SparseArray source) {
        this.source = source;
    }

    public IndexedList build() {
        IndexedList list = new IndexedList();
        for (int i = 0; i < source.size(); i++) {
            list.add(source.valueAt(i));
        }
        return list;
    }
}
