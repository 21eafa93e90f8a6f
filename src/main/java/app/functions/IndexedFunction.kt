package app.functions

import app.books.repo.SearchRepository
import app.main.AdultProfileFilter
import app.main.LibraryViewModel
import app.main.ProjectFlowFunctions
import com.dorbelia.core.models.OrganizationType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The main view model's switch-mappers, selected by [kind]: 7 gives, for a profile, the theme name
 * of its selected organization; 8 the organization suggestions for a search text.
 */
class IndexedFunction(private val receiver: Any, private val kind: Int) : Function<Any, ObservableSource<out Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<out Any> = when (kind) {
        7 -> {
            val viewModel = receiver as LibraryViewModel
            viewModel.organizationRepository.selectedOrganization
                .filter(AdultProfileFilter(viewModel))
                .map(ProjectFlowFunctions.appThemeName)
        }
        else -> (receiver as SearchRepository).suggest(value as String, OrganizationType.entries).toObservable()
    }
}
