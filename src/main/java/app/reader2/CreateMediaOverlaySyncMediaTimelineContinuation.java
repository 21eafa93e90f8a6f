/*
 * Suspension state for EpubReaderPublicationImpl.createMediaOverlaySyncMediaTimeline, which
 * invokeSuspend re-enters with this object after saving the resumed value and flagging label.
 */
package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateMediaOverlaySyncMediaTimelineContinuation extends ContinuationImpl {
    /**
     * L$0 and I$0 are public slots for that method; nothing here assigns them.
     */
    public EpubReaderPublicationImpl L$0;
    public int I$0;
    public int label;
    public Object result;
    public final EpubReaderPublicationImpl this$0;

    public CreateMediaOverlaySyncMediaTimelineContinuation(EpubReaderPublicationImpl epubReaderPublicationImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = epubReaderPublicationImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createMediaOverlaySyncMediaTimeline(null, null, null, this);
    }
}
