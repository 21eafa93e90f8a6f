/*
 * Renders the search results inside a BoxWithConstraints. Unless Compose lets it skip, it builds a
 * SearchLazyColumnContent from its nine constructor values and passes it as the content of a
 * LazyColumn that fills the whole box, so the header and list items receive exactly the values
 * captured here.
 */
package app.search.ui

import actions.SearchAction
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import catalog.ResultsState
import com.dorbelia.core.models.BaseProfile
import library.ActionLambda
import app.library3.ObservableStateWrapper

class SearchBoxContent(
    private val profile: BaseProfile,
    private val actions: ResultsState,
    private val books: List<*>,
    private val callbacks: ActionLambda,
    private val expanded: Boolean,
    private val filterOption: ActionLambda,
    private val showEmpty: Boolean,
    private val listState: ObservableStateWrapper,
    private val sortOption: SearchAction
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // Worked trace: changed = 16 has no bit in mask 14, so with an unchanged scope params
        // becomes 16 or 2 = 18, and 18 and 91 = 18 allows a skip. If scope changed, it is 20, and
        // 20 and 91 = 16, so it composes. With changed = 0 the result is 2, which never matches
        // 18.
        var params = changed
        if (params and 14 == 0) {
            params = params or if (composer.changed(scope)) 4 else 2
        }
        if (params and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Column count for the available width; the result is not used
            Math.floor((scope.maxWidth.value / 170).toDouble())

            val modifier = Modifier.fillMaxSize(1f)
            val currentActions = actions
            val currentCallbacks = callbacks
            val currentProfile = profile
            val currentBooks = books
            val currentExpanded = expanded
            val currentFilter = filterOption
            val currentShowEmpty = showEmpty
            val currentSortOption = sortOption

            // Arguments are positional and the parameter names differ here: actions arrives as
            // listState and listState arrives as scrollState. callbacks and filterOption share a
            // type, as do expanded and showEmpty, so swapping either pair would still compile.
            val lazyContent = SearchLazyColumnContent(
                currentProfile,
                currentActions,
                currentBooks,
                currentCallbacks,
                currentExpanded,
                currentFilter,
                currentShowEmpty,
                listState,
                currentSortOption
            )

            LazyColumn(
                modifier,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                lazyContent,
                composer,
                6,
                254
            )
        }
    }
}
