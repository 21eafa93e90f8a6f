/*
 * Resumable state for updateHighlights. It holds an annotation layer, a float and an int across
 * suspensions in L$0, F$0 and I$0, so those values survive until the call continues.
 */
package app.reader;

import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of SearchHighlighter.updateHighlights.
 */
public final class AnnotationLayerContinuation extends ContinuationImpl {
    public ReaderViewAnnotationLayer L$0;
    /**
     * Primitive values are kept in typed fields (F$0, I$0), so they are stored without boxing.
     */
    public float F$0;
    public int I$0;
    public Object result;
    public int label;
    public final SearchHighlighter this$0;

    public AnnotationLayerContinuation(SearchHighlighter this$0, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters updateHighlights with placeholder arguments (null and false). The resumed call
        // takes its working values from this object, not from these arguments.
        return this.this$0.updateHighlights(null, false, this);
    }
}
