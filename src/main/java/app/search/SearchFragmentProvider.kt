/*
 * Returns the search fragment for index 0, otherwise its view-model factory.
 */
package app.search

import com.dorbelia.library.search.SearchFragment

class SearchFragmentProvider(
	val fragment: SearchFragment,
	val index: Int,
) : () -> Any {
	override fun invoke(): Any = when (index) {
		0 -> fragment
		else -> fragment.viewModelFactory
	}
}
