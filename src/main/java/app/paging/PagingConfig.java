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
     * 60; otherwise the given initialLoadSize is used.
     */
    public PagingConfig(int pageSize, int initialLoadSize, int defaultsMask) {
        initialLoadSize = (defaultsMask & 8) != 0 ? pageSize * 3 : initialLoadSize;
        this.pageSize = pageSize;
        // Prefetch distance always equals the page size.
        this.prefetchDistance = pageSize;
        this.enablePlaceholders = true;
        this.initialLoadSize = initialLoadSize;
        this.maxSize = Integer.MAX_VALUE;
        this.jumpThreshold = Integer.MIN_VALUE;
    }
}
