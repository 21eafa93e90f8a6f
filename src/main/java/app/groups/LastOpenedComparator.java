package app.groups;

import kotlin.comparisons.ComparisonsKt;

import com.dorbelia.core.models.ICheckoutBook;

import java.util.Comparator;

public final class LastOpenedComparator implements Comparator<ICheckoutBook> {
    @Override
    public int compare(ICheckoutBook book1, ICheckoutBook book2) {
        // The arguments are swapped, so books with a larger getLastOpenedAt().getMillis() sort first.
        return ComparisonsKt.compareValues(book2.getLastOpenedAt().getMillis(), book1.getLastOpenedAt().getMillis());
    }
}
