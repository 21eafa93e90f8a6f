/*
 * Resumable frame for ReaderScreens.checkReadOnboarding. Its fields keep that function's flow,
 * settingsStore and state references across suspension, and invokeSuspend re-enters the function
 * with this object.
 */
package app.reader.ui;

import app.animation2.ItemScope;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuation extends ContinuationImpl {

    public CoroutineScope flow;
    public ItemScope settingsStore;
    public MutableState nightModeState;
    public MutableState fontState;
    public MutableState lineSpacingState;
    public MutableState settingsState;
    public Object result;
    public int continuationFlags;

    public SettingsContinuation(final Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting the sign bit marks a resumption, so checkReadOnboarding continues with this
        // frame instead of creating a new one.
        this.continuationFlags |= Integer.MIN_VALUE;
        return ReaderScreens.checkReadOnboarding(null, null, null, null, null, null, null, null, null, this);
    }
}
