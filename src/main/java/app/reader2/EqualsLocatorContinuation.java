/*
 * Suspension state for ContentLocationImpl.equalsLocator; resuming stores the value in result,
 * flags label and calls equalsLocator again with this continuation.
 */
package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EqualsLocatorContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContentLocationImpl this$0;

    public EqualsLocatorContinuation(ContentLocationImpl contentLocationImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = contentLocationImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null argument is a placeholder; the re-entered method returns its answer or the
        // suspension marker.
        return this.this$0.equalsLocator(null, this);
    }
}
