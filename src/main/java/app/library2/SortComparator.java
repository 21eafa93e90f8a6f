/*
 * Sorts bookcase books by added, loans by start or by last-opened time, or app messages by
 * creation millis, chosen by sortOrder. Each order is descending, so the newest entries come
 * first.
 */
package app.library2;

import kotlin.comparisons.ComparisonsKt;
import com.dorbelia.core.models.AppMessage;
import com.dorbelia.core.models.BookcaseBook;
import com.dorbelia.core.models.Loan;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int sortOrder;

    public SortComparator(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Swapping right and left reverses the natural order. With added values 5 and 9,
        // compareValues(9, 5) is positive, so the 9 entry sorts first. compareValues ranks null
        // below any value, so with the swap, nulls go last.
        switch (this.sortOrder) {
            case 0:
                return ComparisonsKt.compareValues(((BookcaseBook) right).getAdded(), ((BookcaseBook) left).getAdded());
            case 1:
                return ComparisonsKt.compareValues(((Loan) right).getStart(), ((Loan) left).getStart());
            case 2:
                return ComparisonsKt.compareValues(((Loan) right).getLastOpenedAt(), ((Loan) left).getLastOpenedAt());
            default:
                // getCreated() must not return null here, because getMillis() is called on it
                // directly.
                return ComparisonsKt.compareValues(((AppMessage) right).getCreated().getMillis(), ((AppMessage) left).getCreated().getMillis());
        }
    }
}
