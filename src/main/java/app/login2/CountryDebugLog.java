/*
 * Coroutine body that reads the current Country from a Compose state holder each time it runs and
 * turns it into text; it never suspends, so a run finishes in one call.
 */
package app.login2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.dorbelia.core.models.Country;
import java.util.Objects;

public final class CountryDebugLog extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState country;

   public CountryDebugLog(MutableState country, Continuation continuation) {
      super(2, continuation);
      this.country = country;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new CountryDebugLog(this.country, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // create ignores its value argument and keeps only the shared state holder; the fresh copy
      // is then run directly with Unit as its result.
      CountryDebugLog lambda = (CountryDebugLog)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // Objects.toString gives "null" when the state holds null; a value that is not a Country
      // fails the cast.
      Objects.toString((Country)this.country.getValue());
      return Unit.INSTANCE;
   }
}
