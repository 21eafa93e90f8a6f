/*
 * Carries a suspended ReaderViewBridge.scrollBy call. invokeSuspend keeps the resumed value in
 * result, sets label's top bit and calls scrollBy again, passing itself.
 */
package app.publication;

public final class ResumePositionMapperH extends qc.c {
    public Object result;
    public final ReaderViewBridge owner;
    public int label;

    public ResumePositionMapperH(ReaderViewBridge readerViewBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerViewBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.scrollBy(null, this);
    }
}
