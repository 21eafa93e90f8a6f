/*
 * Resume frame for emit on an OperatorCollector that is fixed at construction. On resume,
 * invokeSuspend records the result, sets the sign bit of label while keeping its low bits, and
 * calls repository.emit again with null and this frame.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.OperatorCollector;

public final class StoreDeleteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorCollector repository;

    public StoreDeleteContinuation(OperatorCollector operatorCollector, Continuation continuation) {
        super(continuation);
        this.repository = operatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
