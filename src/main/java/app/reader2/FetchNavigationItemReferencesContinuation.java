/*
 * Suspension state for ContentLocationImpl.fetchNavigationItemReferences; on resume it saves the
 * value in result and calls that method again with itself.
 */
package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchNavigationItemReferencesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContentLocationImpl this$0;

    public FetchNavigationItemReferencesContinuation(ContentLocationImpl contentLocationImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = contentLocationImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Null stands in for the argument; whatever the method returns, answer or suspension
        // marker, passes straight up.
        return this.this$0.fetchNavigationItemReferences(null, this);
    }
}
