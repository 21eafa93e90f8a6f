/*
 * Saves the resumed value and step label for a suspended
 * ReadingSystemEngineChannel.fetchZipArchiveInformation call. invokeSuspend sets label's sign bit,
 * then re-enters that method with itself as the last argument.
 */
package app.publication;

public final class ResumeLocatorResolverE extends qc.c {
    public Object result;
    public final ReadingSystemEngineChannel owner;
    public int label;

    public ResumeLocatorResolverE(ReadingSystemEngineChannel readingSystemEngineChannel, qc.c continuation) {
        super(continuation);
        this.owner = readingSystemEngineChannel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchZipArchiveInformation(0, 0L, null, this);
    }
}
