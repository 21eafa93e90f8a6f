package app.publication;

/**
 * Holds the suspended state of a locationIsBefore call so it can be resumed later.
 */
public final class ResumePublicationApiB extends qc.c {
    public Object result;

    public final ReaderPublicationBridge owner;

    public int label;

    public ResumePublicationApiB(ReaderPublicationBridge readerPublicationBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption; the placeholder arguments stand in for values already
        // saved in this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.locationIsBefore(0, null, null, this);
    }
}
