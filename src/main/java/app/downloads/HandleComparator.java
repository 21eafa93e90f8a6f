/*
 * Orders objects cast to Dc.h_2 by passing their a fields to X8.q_2.D; other types throw
 * ClassCastException.
 */
package app.downloads;

import java.util.Comparator;

public final class HandleComparator implements Comparator {
    public final int variant;

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both branches make the same call, so variant has no effect on the order.
        switch (this.variant) {
            case 0:
                return X8.q_2.D(((Dc.h_2) obj).a, ((Dc.h_2) obj2).a);
            default:
                return X8.q_2.D(((Dc.h_2) obj).a, ((Dc.h_2) obj2).a);
        }
    }

    public HandleComparator(int variant) {
        this.variant = variant;
    }
}
