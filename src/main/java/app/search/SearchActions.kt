/*
 * Packs a target, a flag and a case index into one no-argument function; invoke picks the action
 * by index and casts the target to the type that case expects. Case 0 builds a paging source, and
 * the rest act only for their side effects and return Unit.
 */
package app.search

import androidx.activity.OnBackPressedCallback
import android.view.View
import app.books.repo.SearchRepository
import app.paging2.LoanableBookSearch
import com.dorbelia.core.models.SearchArguments

class SearchActions(
	val target: Any?,
	val flag: Boolean,
	val index: Int,
) : () -> Any {

	constructor(flag: Boolean, target: Any?, index: Int) : this(target, flag, index)

	/**
	 * With index 1, the action runs only when flag is false.
	 */
	constructor(flag: Boolean, action: () -> Any?) : this(action, flag, 1)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(): Any = when (index) {
		0 -> LoanableBookSearch(
			SearchArguments(),
			target as SearchRepository,
			applyFilters = flag,
		)
		1 -> {
			if (!flag) {
				(target as () -> Any?).invoke()
			}
			Unit
		}
		2 -> {
			val view = target as View
			if (flag) {
				view.clearFocus()
			} else {
				view.requestFocus()
			}
			Unit
		}
		3 -> {
			if (flag) {
				(target as () -> Any?).invoke()
			}
			Unit
		}
		4 -> {
			(target as OnBackPressedCallback).isEnabled = flag
			Unit
		}
		5 -> {
			(target as (Boolean) -> Any?).invoke(!flag)
			Unit
		}
		else -> {
			if (!flag) {
				(target as () -> Any?).invoke()
			}
			Unit
		}
	}
}
