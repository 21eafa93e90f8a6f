/*
 * Suspension state for ChannelTransformManager.zoomToEventPosition; invokeSuspend records the
 * resumed value and re-enters that method with this continuation.
 */
package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZoomToEventPositionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelTransformManager this$0;

    public ZoomToEventPositionContinuation(ChannelTransformManager channelTransformManager, Continuation continuation) {
        super(continuation);
        this.this$0 = channelTransformManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The nulls and zero are placeholders; the answer or suspension marker is returned.
        return this.this$0.zoomToEventPosition(null, 0.0d, null, this);
    }
}
