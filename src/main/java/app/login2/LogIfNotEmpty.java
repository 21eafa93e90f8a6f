/*
 * Coroutine body that navigates to the LoginRoutes.ANONYMOUS_FAILED route when message holds any
 * text. The message is only tested for length and never becomes the route itself.
 */
package app.login2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.navigation.NavController;
import app.routes.LoginRoutes;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LogIfNotEmpty extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;
    public final NavController logger;

    public LogIfNotEmpty(String message, NavController logger, Continuation continuation) {
        super(2, continuation);
        this.message = message;
        this.logger = logger;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LogIfNotEmpty(this.message, this.logger, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh copy is made through create with the same message and controller, then run
        // directly with Unit. Nothing suspends, so the call returns Unit at once.
        LogIfNotEmpty lambda = (LogIfNotEmpty)this.create((CoroutineScope)scope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // An empty message leaves navigation unchanged; a null message throws NullPointerException
        // on length().
        if (this.message.length() > 0) {
            String route = LoginRoutes.ANONYMOUS_FAILED;
            this.logger.navigate(route);
        }

        return Unit.INSTANCE;
    }
}
