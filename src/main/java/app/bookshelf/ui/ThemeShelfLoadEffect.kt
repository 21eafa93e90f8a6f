/*
 * Resolves a theme shelf from the navigation entry, then starts two loads for it. The first is a
 * results load filtered to the theme's preview material ids, run in the view model's scope. The
 * second is a search whose flow is stored for the UI.
 */
package app.bookshelf.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.catalog.SearchViewModel
import app.catalog.loadResults
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.ThemeBookshelf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * LaunchedEffect helper: resolve theme shelf by ID from nav args, load its preview materials and trigger search.
 */
internal class ThemeShelfLoadEffect(
    private val backStackEntry: NavBackStackEntry,
    private val themes: MutableState<List<ThemeBookshelf>>,
    private val selectedTheme: MutableState<ThemeBookshelf?>,
    private val viewModel: SearchViewModel,
    private val searchState: MutableState<Flow<*>?>
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // A missing bundle or key becomes an empty id, which keeps the current theme.
        val themeId = backStackEntry.arguments?.getString("themeId") ?: ""
        if (themeId.isNotEmpty()) {
            // Null entries are skipped before matching. If no theme matches, the selection becomes
            // null and neither load starts.
            selectedTheme.value = themes.value.filterNotNull().firstOrNull { it.id == themeId }
        }
        selectedTheme.value?.let { theme ->
            val isbns = theme.previewMaterial.map { it.materialId }
            // The preview ids become the single MaterialId filter. For example, previews with ids
            // a and b give one entry mapping that key to [a, b], and no previews give an empty
            // list.
            val arguments = SearchArguments(
                filters = mapOf(FilterType.MaterialId.key to isbns)
            )
            // The load is launched in the view model's scope, not the effect's, so it continues if
            // the effect is cancelled. The search flow is assigned without waiting for it.
            viewModel.viewModelScope.launch { viewModel.loadResults(arguments) }
            searchState.value = viewModel.searchBooks(
                query = "",
                matchAnyIdentifier = true,
                sources = theme.appSearchFilters
            )
        }
    }
}
