/*
 * Load state for a load in progress, compared only by its endOfPaginationReached flag; LOADING is
 * a shared instance with the flag set to false.
 */
package app.paging;

import app.ordering.ToStringHelper;

public final class LoadStateLoading extends LoadState {
    public static final LoadStateLoading LOADING = new LoadStateLoading(false);

    public LoadStateLoading(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LoadStateLoading) {
            return this.endOfPaginationReached == ((LoadStateLoading) obj).endOfPaginationReached;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // These are the same values as Boolean.hashCode, so two equal states hash alike.
        return this.endOfPaginationReached ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ToStringHelper.finish(new StringBuilder("Loading(endOfPaginationReached="), this.endOfPaginationReached, ')');
    }
}
