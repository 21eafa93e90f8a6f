package app.publication;

/**
 * Holds the suspended state of a locationTextContentAfter call so it can be resumed later.
 */
public final class ResumePublicationApiK extends qc.c {
    public Object result;

    public final ReaderPublicationBridge owner;

    public int label;

    public ResumePublicationApiK(ReaderPublicationBridge readerPublicationBridge, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption; the zeros and null stand in for values already saved in
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.locationTextContentAfter(0, null, 0, this);
    }
}
