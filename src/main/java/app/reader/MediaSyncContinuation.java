/*
 * Resumable state for syncMedia. Only the engine holder is saved across a suspension, together
 * with the result and the resume point in label.
 */
package app.reader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of TtsEngineHolder.syncMedia.
 */
public final class MediaSyncContinuation extends ContinuationImpl {
    public TtsEngineHolder L$0;
    public Object result;
    public int label;
    public final TtsEngineHolder this$0;

    public MediaSyncContinuation(TtsEngineHolder this$0, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // syncMedia is static, so the owning holder is passed explicitly as its first argument,
        // followed by a null placeholder and this continuation.
        return TtsEngineHolder.syncMedia(this.this$0, null, this);
    }
}
