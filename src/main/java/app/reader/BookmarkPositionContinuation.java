/*
 * Resumable state for createBookmark. The most fields of any state class here (five saved values)
 * let the call keep a bookmark, locator data, an untyped value and a position timeline across
 * suspensions. label records where to resume.
 */
package app.reader;

import reader.ReaderViewModel;

import com.dorbelia.core.models.BookmarkV2;
import com.telnetro.readingsystem.base.ContentPositionTimeline;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import locator.SimpleLocatorData;

/**
 * Suspension state of ReaderViewModel.createBookmark.
 */
public final class BookmarkPositionContinuation extends ContinuationImpl {
    public int label;
    public ReaderViewModel L$0;
    public BookmarkV2 L$1;
    public SimpleLocatorData L$2;
    /**
     * Typed as Object, so whatever is stored here must be cast back by the resumed call.
     */
    public Object L$3;
    public ContentPositionTimeline L$4;
    public Object result;
    public final ReaderViewModel this$0;

    /**
     * Accepts any Continuation, not only ContinuationImpl, as the caller to resume afterwards.
     */
    public BookmarkPositionContinuation(ReaderViewModel this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters createBookmark with a null argument and this object as the continuation.
        return this.this$0.createBookmark(null, this);
    }
}
