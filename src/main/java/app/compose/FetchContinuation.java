/*
 * Resumable state for LazyFactoryKt.fetch. invokeSuspend stores the value it is resumed with, then
 * calls fetch again with this object, passing null for the six other arguments.
 */
package app.compose;

import app.render.LazyFactoryKt;

public final class FetchContinuation extends qc.c {
    public Object data;
    public String key;
    public String name;
    public Object stateValue;
    public Object result;
    public int label;

    public FetchContinuation(oc.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return LazyFactoryKt.fetch(null, null, null, null, null, null, this);
    }
}
