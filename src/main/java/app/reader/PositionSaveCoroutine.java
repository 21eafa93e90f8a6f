/*
 * Coroutine body launched to copy the media player's current position into playerPositionState. It
 * runs to completion in one pass: invoke builds a fresh instance for the given scope and runs its
 * body straight away with Unit.
 */
package app.reader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Publishes the player's current position to the player's position state flow.
 */
public final class PositionSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Player whose position is read and whose state flow is written.
     */
    public final AudioBookPlayer this$0;

    public PositionSaveCoroutine(AudioBookPlayer audiobookplayer, Continuation continuation) {
        super(2, continuation);
        this.this$0 = audiobookplayer;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PositionSaveCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutinescope, Object continuation) {
        PositionSaveCoroutine coroutine = (PositionSaveCoroutine) create((CoroutineScope) coroutinescope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke can run it directly and return Unit without checking
        // for a suspension marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The suspension marker is fetched but not used. No step here suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the delivered result is a failure, before the position is read.
        ResultKt.throwOnFailure($result);
        MutableStateFlow mutableStateFlow$iv = this.this$0.playerPositionState;
        // The position is boxed into a Long because the state flow holds objects. MutableStateFlow
        // skips notifying collectors when the new value equals the current one, for example when
        // the position is still 1500.
        Long boxLong = Long.valueOf(this.this$0.player.getCurrentPosition());
        mutableStateFlow$iv.setValue(boxLong);
        return Unit.INSTANCE;
    }
}
