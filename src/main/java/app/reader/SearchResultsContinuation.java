/*
 * Resumable state for collectResultText. It keeps two maps, an iterator and the current search
 * result across suspensions, so the collection can continue from the item it had reached rather
 * than starting over.
 */
package app.reader;

import com.telnetro.readingsystem.base.SearchResultItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;

/**
 * Suspension state of SearchHighlighter.collectResultText.
 */
public final class SearchResultsContinuation extends ContinuationImpl {
    public int label;
    public SearchHighlighter L$0;
    public Map L$1;
    /**
     * Keeping the Iterator lets the resumed call continue from the next element instead of
     * restarting the traversal.
     */
    public Iterator L$2;
    public Map L$3;
    public SearchResultItem L$4;
    public Object result;
    public final SearchHighlighter this$0;

    public SearchResultsContinuation(SearchHighlighter this$0, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters collectResultText with null and 0 as placeholders. The saved maps and iterator
        // take their place.
        return this.this$0.collectResultText(null, 0, this);
    }
}
