/*
 * Builds one instance of each bridge and channel when constructed and exposes it twice: once
 * through a named final field, and once as an element of the stages list, which holds those same
 * ten objects in a fixed order.
 */
package app.publication;

import java.util.List;

public final class StageRegistry {
    public final ReaderViewBridge pageIndexMapper;
    public final SyncMediaChannel resourceLoader;
    public final ReaderPublicationBridge publicationApi;
    public final ReadingSystemEngineChannel locatorResolver;
    public final ReaderViewBridge locatorMapper;
    public final ReadingSystemEngineChannel secondLocatorResolver;
    public final SyncMediaChannel secondResourceLoader;
    public final TtsSynthesizerRegistry streamProcessor;
    public final ContentPositionTimelineBridge readingOrderCache;
    public final ReaderViewBridge positionMapper;
    /**
     * Holds the same ten instances as the fields above. A stage reached through this list is the
     * very object a named field refers to.
     */
    public final List<BridgeChannel> stages;

    public StageRegistry() {
        // ReaderViewBridge is built three times, with 2, 0 and 1. SyncMediaChannel and
        // ReadingSystemEngineChannel are built twice each, with 0 and 1, so each field owns a
        // distinct instance.
        ReaderViewBridge readerViewBridge = new ReaderViewBridge(2);
        this.pageIndexMapper = readerViewBridge;
        SyncMediaChannel syncMediaChannel = new SyncMediaChannel(0);
        this.resourceLoader = syncMediaChannel;
        ReaderPublicationBridge readerPublicationBridge = new ReaderPublicationBridge();
        this.publicationApi = readerPublicationBridge;
        ReadingSystemEngineChannel readingSystemEngineChannel = new ReadingSystemEngineChannel(0);
        this.locatorResolver = readingSystemEngineChannel;
        ReaderViewBridge readerViewBridge2 = new ReaderViewBridge(0);
        this.locatorMapper = readerViewBridge2;
        ReadingSystemEngineChannel readingSystemEngineChannel2 = new ReadingSystemEngineChannel(1);
        this.secondLocatorResolver = readingSystemEngineChannel2;
        SyncMediaChannel syncMediaChannel2 = new SyncMediaChannel(1);
        this.secondResourceLoader = syncMediaChannel2;
        TtsSynthesizerRegistry ttsSynthesizerRegistry = new TtsSynthesizerRegistry();
        this.streamProcessor = ttsSynthesizerRegistry;
        ContentPositionTimelineBridge readingOrderCache2 = new ContentPositionTimelineBridge();
        this.readingOrderCache = readingOrderCache2;
        ReaderViewBridge readerViewBridge3 = new ReaderViewBridge(1);
        this.positionMapper = readerViewBridge3;
        // Arrays.asList returns a fixed-size list backed by this array, so add or remove throws
        // UnsupportedOperationException. syncMediaChannel2 comes before
        // readingSystemEngineChannel2 here, the reverse of their field order.
        this.stages = java.util.Arrays.asList(new BridgeChannel[]{readerViewBridge, syncMediaChannel, readerPublicationBridge, readingSystemEngineChannel, readerViewBridge2, syncMediaChannel2, readingSystemEngineChannel2, ttsSynthesizerRegistry, readingOrderCache2, readerViewBridge3});
    }
}
