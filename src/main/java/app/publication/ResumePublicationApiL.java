package app.publication;

/**
 * Holds the suspended state of a locationEquals call so it can be resumed after that call
 * suspends.
 */
public final class ResumePublicationApiL extends qc.c {
    public Object result;

    public final ReaderPublicationBridge owner;

    public int label;

    public ResumePublicationApiL(ReaderPublicationBridge readerPublicationBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this frame as resuming, so the owner method continues from label
        // instead of starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.owner.locationEquals(0, null, null, this);
    }
}
