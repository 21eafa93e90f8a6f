/*
 * Resume frame for SettingsStoreKt.saveThemeSetting: it saves the resumed result, sets the sign
 * bit of label, and calls the function again with two nulls and itself.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public PrefsClearContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SettingsStoreKt.saveThemeSetting(null, null, this);
    }
}
