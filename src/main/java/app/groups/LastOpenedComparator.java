package app.groups;

import app.ui.common.CompareUtil;

import com.dorbelia.core.models.ICheckoutBook;

import java.util.Comparator;

public final class LastOpenedComparator implements Comparator<ICheckoutBook> {
    @Override
    public int compare(ICheckoutBook book1, ICheckoutBook book2) {
        // The arguments are swapped, so books with a larger getLastOpenedAt().c() sort first.
        return CompareUtil.compareValues(book2.getLastOpenedAt().c(), book1.getLastOpenedAt().c());
    }
}
