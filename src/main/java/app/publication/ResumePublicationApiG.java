package app.publication;

/**
 * Holds the suspended state of a createEpubSyncMediaTimeline call so it can be resumed later.
 */
public final class ResumePublicationApiG extends qc.c {
    public Object result;
    public final ReaderPublicationBridge owner;
    public int label;

    public ResumePublicationApiG(ReaderPublicationBridge readerPublicationBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption; the zeros and nulls stand in for values already saved
        // in this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createEpubSyncMediaTimeline(0, 0, null, null, null, this);
    }
}
