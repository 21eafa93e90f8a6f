/*
 * Carries a suspended ReaderViewBridge.fetchRectsForVisibleContent call. On resume, invokeSuspend
 * stores the value in result, sets label's sign bit and re-enters that method with itself.
 */
package app.publication;

public final class ResumePositionMapperF extends qc.c {
    public Object result;
    public final ReaderViewBridge owner;
    public int label;

    public ResumePositionMapperF(ReaderViewBridge readerViewBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerViewBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchRectsForVisibleContent(0, null, null, this);
    }
}
