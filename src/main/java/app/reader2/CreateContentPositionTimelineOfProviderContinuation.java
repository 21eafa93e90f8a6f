/*
 * Suspension state for PdfReaderPublicationImpl.createContentPositionTimeline: on resume it keeps
 * the incoming value in result, sets the sign bit of label and re-enters that method with itself.
 */
package app.reader2;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateContentPositionTimelineOfProviderContinuation extends ContinuationImpl {
    /**
     * L$0, L$1 and I$0 are left for the owning method to fill; this class only declares them.
     */
    public PdfReaderPublicationImpl L$0;
    public List L$1;
    public int I$0;
    public int label;
    public Object result;
    public final PdfReaderPublicationImpl this$0;

    public CreateContentPositionTimelineOfProviderContinuation(PdfReaderPublicationImpl pdfReaderPublicationImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = pdfReaderPublicationImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createContentPositionTimeline(null, null, this);
    }
}
