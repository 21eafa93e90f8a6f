/*
 * Continuation used by CryptoStoreKt.migrateGroupStats; resuming stores the value in result, sets
 * the sign bit of label and calls that method again with two null arguments and itself.
 */
package app.downloads;

import com.dorbelia.core.models.RtdbGroupStatsPerson;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class GroupStatsContinuation extends ContinuationImpl {

    public Object result;

    /**
     * Only result and label are written in this class; these public fields are left for
     * migrateGroupStats to fill and read.
     */
    public Object receiver;

    public Object argument;

    public Collection outputCollection;

    public Collection collection;

    public Iterator iterator;

    public RtdbGroupStatsPerson person;

    public Object element;

    public int index;

    public int size;

    public long longValue;
    public int label;

    public GroupStatsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CryptoStoreKt.migrateGroupStats(null, null, this);
    }
}
