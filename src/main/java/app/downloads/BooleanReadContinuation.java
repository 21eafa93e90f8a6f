/*
 * Resume frame for SettingsStoreKt.saveWifiDownloadOnly: on resume it stores the result, sets the
 * sign bit of label while keeping its low bits, and calls that function again with itself.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BooleanReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public BooleanReadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SettingsStoreKt.saveWifiDownloadOnly(null, false, this);
    }
}
