/*
 * Resumable state for updateNote. It saves the view model, a bookmark, a String and a Mutex across
 * suspensions, so the note update can continue at the step recorded in label.
 */
package app.reader;

import reader.ReaderViewModel;

import com.dorbelia.core.models.BookmarkV2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Suspension state of ReaderViewModel.updateNote.
 */
public final class BookmarkSaveContinuation extends ContinuationImpl {
    public int label;
    public ReaderViewModel L$0;
    public BookmarkV2 L$1;
    public String L$2;
    /**
     * The same Mutex instance is kept across the suspension, so the resumed call works with the
     * lock object it started with.
     */
    public Mutex L$3;
    public Object result;
    public final ReaderViewModel this$0;

    public BookmarkSaveContinuation(ReaderViewModel this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters updateNote with a null argument. The resumed work comes from the fields above.
        return this.this$0.updateNote(null, this);
    }
}
