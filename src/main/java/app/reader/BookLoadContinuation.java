/*
 * Resumable state for addAudioBookTypeIfEducation. It carries the view model, a book, a list and a
 * flag across suspensions so the call can resume at the step recorded in label.
 */
package app.reader;

import reader.ReaderViewModel;

import com.dorbelia.core.models.BaseBook;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

/**
 * Suspension state of ReaderViewModel.addAudioBookTypeIfEducation.
 */
public final class BookLoadContinuation extends ContinuationImpl {
    public int label;
    public ReaderViewModel L$0;
    public BaseBook L$1;
    /**
     * Raw List kept across the suspension. The element type is not recorded here.
     */
    public List L$2;
    public boolean Z$0;
    public Object result;
    public final ReaderViewModel this$0;

    public BookLoadContinuation(ReaderViewModel this$0, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters addAudioBookTypeIfEducation with false and null as placeholders. This object
        // is passed as the continuation, so the saved fields drive the resumed call.
        return this.this$0.addAudioBookTypeIfEducation(false, null, this);
    }
}
