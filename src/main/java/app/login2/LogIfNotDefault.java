/*
 * Coroutine body that sends a navigation controller to the route held in message, unless that
 * route is the initial login route. Each run works synchronously and returns Unit.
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

public final class LogIfNotDefault extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String message;
   public final NavController logger;

   public LogIfNotDefault(String message, NavController logger, Continuation continuation) {
      super(2, continuation);
      this.message = message;
      this.logger = logger;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new LogIfNotDefault(this.message, this.logger, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // create ignores its value argument, so the copy carries only the route string and the
      // controller; invokeSuspend then runs at once with Unit.
      LogIfNotDefault lambda = (LogIfNotDefault)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      String route = LoginRoutes.LOGIN_INITIAL;
      // message must not be null, since equals is called on it. A route equal to LOGIN_INITIAL
      // leaves navigation untouched.
      if(!this.message.equals(route)) {
         this.logger.navigate(this.message);
      }

      return Unit.INSTANCE;
   }
}
