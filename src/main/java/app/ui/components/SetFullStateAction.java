/*
 * Suspend lambda that stores CryptoCipher.Full into $state each time it runs, replacing any
 * earlier value, and returns Unit without suspending.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
import app.settings.CryptoCipher;
public final class SetFullStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $state;

    public SetFullStateAction(MutableState state, Continuation continuation) {
        super(2, continuation);
        this.$state = state;
    }

    /**
     * A new instance shares the same $state, so every run writes to that one state object.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SetFullStateAction(this.$state, continuation);
    }

    /**
     * The first argument must be a CoroutineScope or the cast throws ClassCastException; the
     * result is always Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((SetFullStateAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0($result);
        this.$state.setValue(CryptoCipher.Full);
        return Unit.INSTANCE;
    }
}
