/*
 * Pairs a lock from Locks.create with a PagingState built from the given config; neither field can
 * be reassigned.
 */
package app.paging;

import app.semaphore.Lock;
import app.semaphore.Locks;

public final class PagingCoordinator {
    public final Lock lock = Locks.create();
    public final PagingState state;

    public PagingCoordinator(PagingConfig pagingConfig) {
        this.state = new PagingState(pagingConfig);
    }
}
