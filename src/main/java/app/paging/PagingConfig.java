package app.paging;

public final class PagingConfig {
    public final boolean enablePlaceholders;
    public final int initialLoadSize;
    public final int jumpThreshold;
    public final int maxSize;
    public final int pageSize;
    public final int prefetchDistance;

    /**
     * If bit 8 of the flags is set, initialLoadSize defaults to three pages, e.g. page 20 gives
     * 60; otherwise i2 is used.
     */
    public PagingConfig(int i, int i2, int i3) {
        i2 = (i3 & 8) != 0 ? i * 3 : i2;
        this.pageSize = i;
        // Prefetch distance always equals the page size.
        this.prefetchDistance = i;
        this.enablePlaceholders = true;
        this.initialLoadSize = i2;
        this.maxSize = Integer.MAX_VALUE;
        this.jumpThreshold = Integer.MIN_VALUE;
    }
}
