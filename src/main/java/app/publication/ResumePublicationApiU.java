package app.publication;

/**
 * Holds the suspended state of a locationCollapseToStart call so it can be resumed later.
 */
public final class ResumePublicationApiU extends qc.c {
    public Object result;
    public final ReaderPublicationBridge owner;
    public int label;

    public ResumePublicationApiU(ReaderPublicationBridge readerPublicationBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption; the zero and null stand in for values already saved in
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.locationCollapseToStart(0, null, this);
    }
}
