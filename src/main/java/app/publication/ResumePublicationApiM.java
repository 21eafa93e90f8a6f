/*
 * Keeps the resumed value and label for a suspended
 * ReaderPublicationBridge.fetchNavigationItemReferences call. invokeSuspend sets label's sign bit,
 * then calls that method again with itself last.
 */
package app.publication;

public final class ResumePublicationApiM extends qc.c {
    public Object result;
    public final ReaderPublicationBridge owner;
    public int label;

    public ResumePublicationApiM(ReaderPublicationBridge readerPublicationBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchNavigationItemReferences(0, null, null, this);
    }
}
