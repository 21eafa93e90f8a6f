/*
 * Resumable state for createAnnotations. It keeps the owning highlighter in L$0 and the resume
 * point in label, so the call can continue after a suspension instead of starting again.
 */
package app.reader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of SearchHighlighter.createAnnotations.
 */
public final class AnnotationContinuation extends ContinuationImpl {
    public SearchHighlighter L$0;
    public Object result;
    public int label;
    public final SearchHighlighter this$0;

    public AnnotationContinuation(SearchHighlighter this$0, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume rather than a fresh call. createAnnotations
        // is then re-entered with a null argument and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createAnnotations(null, this);
    }
}
