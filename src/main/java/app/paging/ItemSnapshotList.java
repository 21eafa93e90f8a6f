/*
 * A read-only list of loaded items framed by null placeholders. Its size is the item count plus
 * the placeholders before and after, and get maps each index to either a placeholder or an item.
 */
package app.paging;

import kotlin.collections.AbstractList;
import app.text.AppendListKt;
import java.util.ArrayList;

public final class ItemSnapshotList extends AbstractList {
    public final ArrayList items;
    public final int placeholdersAfter;
    public final int placeholdersBefore;

    public ItemSnapshotList(ArrayList items, int placeholdersBefore, int placeholdersAfter) {
        this.placeholdersBefore = placeholdersBefore;
        this.placeholdersAfter = placeholdersAfter;
        this.items = items;
    }

    @Override
    public final int getSize() {
        return this.items.size() + this.placeholdersBefore + this.placeholdersAfter;
    }

    @Override
    public final Object get(int index) {
        int before = this.placeholdersBefore;
        if (index >= 0 && index < before) {
            return null;
        }
        int itemsEnd = this.items.size() + before;
        if (index >= before && index < itemsEnd) {
            // For example, with 2 placeholders before, 3 items and 1 after, the size is 6. Indexes
            // 0-1 and 5 give null, and indexes 2-4 give items 0-2.
            return this.items.get(index - before);
        }
        int totalSize = getSize();
        if (itemsEnd <= index && index < totalSize) {
            return null;
        }
        // Negative indexes, and indexes at or past the size, fall through to this point.
        StringBuilder message = AppendListKt.buildIndexMessage(index, "Illegal attempt to access index ", " in ItemSnapshotList of size ");
        message.append(getSize());
        throw new IndexOutOfBoundsException(message.toString());
    }
}
