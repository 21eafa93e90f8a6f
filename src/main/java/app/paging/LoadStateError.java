/*
 * Load state that carries the failure that stopped a load; through this constructor,
 * endOfPaginationReached is always false.
 */
package app.paging;

public final class LoadStateError extends LoadState {
    public final Throwable error;

    public LoadStateError(Throwable th) {
        super(false);
        this.error = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LoadStateError) {
            LoadStateError loadStateError = (LoadStateError) obj;
            // Equal only to another LoadStateError with the same flag and an error that is equal
            // by equals.
            return this.endOfPaginationReached == loadStateError.endOfPaginationReached && this.error.equals(loadStateError.error);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds 1231 or 1237, Boolean's hash for true or false, to the error's hash.
        return this.error.hashCode() + (this.endOfPaginationReached ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Error(endOfPaginationReached=");
        sb.append(this.endOfPaginationReached);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(')');
        return sb.toString();
    }
}
