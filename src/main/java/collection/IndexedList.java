package collection;

import java.util.ArrayList;

/** Values in the order of their keys, as IndexedListBuilder copies them out of a SparseArray. */
public final class IndexedList extends ArrayList<Object> {
}
