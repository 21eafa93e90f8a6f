/*
 * Computes one of five values from two Compose states, chosen by mode: a string resource id, a
 * concatenated list, a single-choice flag, a truncated list with a completeness flag, or average
 * minutes read per day.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorbelia.core.models.Stat
import com.dorbelia.library.R

class ReadingStatsLambda(
   private val listState: MutableState<*>,
   private val flagState: State<*>,
   private val mode: Int = 4
) : () -> Any? {
   constructor(flagState: State<*>, listState: MutableState<*>, mode: Int) : this(listState, flagState, mode)

   override fun invoke(): Any? {
      when (this.mode) {
         0 -> {
            // A false flag wins over any list value and returns the same resource as a null value.
            if (!(this.flagState.value as Boolean)) {
               return R.string.loginFailed
            }
            val listGridViewType = this.listState.value as Int?
            return when {
               listGridViewType == null -> R.string.loginFailed
               listGridViewType == 1 -> R.string.listItem_gridViewType
               else -> R.string.about_version
            }
         }
         1 -> return (this.listState.value as List<Any?>) + (this.flagState.value as List<Any?>)
         2 -> {
            val currentChoiceList = this.flagState.value as List<*>
            val allChoiceList = this.listState.value as List<*>
            // True only when the current choices hold exactly one entry and the full list is
            // empty.
            return currentChoiceList.size == 1 && allChoiceList.isEmpty()
         }
         3 -> {
            val currentList = this.flagState.value as List<*>
            val maxListSize = (this.listState.value as Number).toInt()
            // With 5 items and a maximum of 3, this yields false with the first 3 items. With 3 or
            // fewer items, the whole list comes back with true.
            return if (currentList.size > maxListSize) {
               Pair(false, currentList.subList(0, maxListSize))
            } else {
               Pair(true, currentList)
            }
         }
         else -> {
            val stats = this.listState.value as List<Stat>
            val totalMinutes = stats.sumOf { it.minutesRead }
            val numDays = (this.flagState.value as Number).toInt()
            // For 120 total minutes over 4 days, this returns 30.
            return totalMinutes / numDays
         }
      }
   }
}
