package app.search.ui

import androidx.compose.runtime.ProduceStateScope

/**
 * Any exception from the load is reported and turned into an empty list, so the state is always
 * set and never left unset.
 */
class LoadItemsCoroutine(
   private val source: Nb.m_2,
   private val onFailure: () -> Unit
) {
   suspend operator fun invoke(state: ProduceStateScope<List<Any?>>) {
      val list = try {
         Oc.c.B(this.source) as List<Any?>
      } catch (exception: Exception) {
         val errorMessage = exception.message
         m9.c.a().c(exception)
         this.onFailure()
         emptyList()
      }
      state.value = list
   }
}
