package app.search.ui

import androidx.compose.runtime.ProduceStateScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await

/**
 * Any exception from the load other than cancellation is reported and turned into an empty list,
 * so the state is set unless the load is cancelled.
 */
class LoadItemsCoroutine(
   private val source: Single<*>,
   private val onFailure: () -> Unit
) {
   suspend operator fun invoke(state: ProduceStateScope<List<Any?>>) {
      val list = try {
         this.source.await() as List<Any?>
      } catch (exception: Exception) {
         if (exception is CancellationException) throw exception
         val errorMessage = exception.message
         FirebaseCrashlytics.getInstance().recordException(exception)
         this.onFailure()
         emptyList()
      }
      state.value = list
   }
}
