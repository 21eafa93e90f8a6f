/*
 * Suspend lambda that writes a Boolean into $offlineState: false only when $requireOffline is set
 * and the AudioPlayerState in $playerState is not offline, true in every other case.
 */
package app.ui.components;

import app.library3.AudioPlayerState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
public final class UpdateFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $requireOffline;
    public final MutableState $playerState;
    public final MutableState $offlineState;

    public UpdateFlagCoroutine(boolean requireOffline, MutableState playerState, MutableState offlineState, Continuation continuation) {
        super(2, continuation);
        this.$requireOffline = requireOffline;
        this.$playerState = playerState;
        this.$offlineState = offlineState;
    }

    /**
     * Scope is ignored; the three captured fields pass to the new instance.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new UpdateFlagCoroutine(this.$requireOffline, this.$playerState, this.$offlineState, continuation);
    }

    /**
     * Always returns Unit, discarding invokeSuspend's result.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((UpdateFlagCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0($result);
        // Truth table: requireOffline false gives true; requireOffline true with isOffline true
        // gives true; requireOffline true with isOffline false gives false. The player state is
        // read only when requireOffline is true, because && short-circuits.
        Boolean newIfAllowed = (this.$requireOffline && !((AudioPlayerState) this.$playerState.getValue()).isOffline) ? false : true;
        this.$offlineState.setValue(newIfAllowed);
        return Unit.INSTANCE;
    }
}
