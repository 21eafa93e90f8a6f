package app.paging;

import kotlin.collections.AbstractList;
import app.text.AppendListKt;
import java.util.ArrayList;

/**
 * Read-only view of loaded items padded with null placeholders on both sides.
 */
public final class ItemSnapshotList extends AbstractList {
    public final ArrayList items;
    public final int placeholdersAfter;
    public final int placeholdersBefore;

    public ItemSnapshotList(ArrayList arrayList, int i, int i2) {
        this.placeholdersBefore = i;
        this.placeholdersAfter = i2;
        this.items = arrayList;
    }

    @Override
    public final int getSize() {
        // Total size counts placeholders, e.g. 5 items with 2 before and 3 after gives 10.
        return this.items.size() + this.placeholdersBefore + this.placeholdersAfter;
    }

    @Override
    public final Object get(int i) {
        // Indices below placeholdersBefore are leading placeholders and read as null.
        int i2 = this.placeholdersBefore;
        if (i >= 0 && i < i2) {
            return null;
        }
        int size = this.items.size() + i2;
        // Middle indices shift back by placeholdersBefore, e.g. index 3 with 2 before reads
        // items[1].
        if (i >= i2 && i < size) {
            return this.items.get(i - i2);
        }
        int size2 = getSize();
        // Indices past the items but within the size are trailing placeholders, also null.
        if (size <= i && i < size2) {
            return null;
        }
        // Anything negative or at or beyond the size throws.
        StringBuilder m = AppendListKt.buildIndexMessage(i, "Illegal attempt to access index ", " in ItemSnapshotList of size ");
        m.append(getSize());
        throw new IndexOutOfBoundsException(m.toString());
    }
}
