/*
 * Defers a call to ScreenSections.genreShelfSection with twenty captured values. invoke forwards
 * each constructor field in the same order and adds the composer and two flag words. invoke's own
 * changed argument is ignored. Both flag words come from values captured at construction, so every
 * later call reuses the caller's original flags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.dorbelia.core.models.GenreShelf
import app.catalog.CatalogSettings
import app.catalog.SearchViewModel
import app.flows.FlowTransform
import app.library3.ObservableStateWrapper
import androidx.paging.PagingState
import app.sections.ScreenSections
import androidx.navigation.NavController
import app.ui.loans.AccountSetupCallbacks
import app.catalog.ActionDispatcher
import androidx.compose.material.BottomSheetScaffoldState as ScreenModifier

/**
 * The target takes two separate flag words, changedFlags and changedFlags1, and their order in the
 * call must match.
 */
class GenreShelfLambda(private val shelf: GenreShelf, private val repository: SearchViewModel, private val listState: MutableState<*>, private val coverUrlFn: ObservableStateWrapper, private val materialLoader: ObservableStateWrapper, private val onBookSelect: AccountSetupCallbacks, private val loanStates: ObservableStateWrapper, private val title: Map<*, *>, private val scope: String, private val navigator: NavController, private val modifier: ScreenModifier, private val colors: Map<*, *>, private val style: Pair<*, *>, private val isLoggedIn: Boolean, private val pagingState: PagingState, private val isCompact: Boolean, private val onRefresh: FlowTransform, private val showHeader: Boolean, private val onMoreClick: ActionDispatcher, private val catalogSettings: CatalogSettings, private val changedFlags: Int, private val changedFlags1: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first word gets bit 0 set, so 0 becomes 1; the second goes through
        // updateChangedFlags without that bit added.
        val flags = updateChangedFlags(this.changedFlags or 1)
        val flags1 = updateChangedFlags(this.changedFlags1)
        ScreenSections.genreShelfSection(this.shelf, this.repository, this.listState, this.coverUrlFn, this.materialLoader, this.onBookSelect, this.loanStates, this.title, this.scope, this.navigator, this.modifier, this.colors, this.style, this.isLoggedIn, this.pagingState, this.isCompact, this.onRefresh, this.showHeader, this.onMoreClick, this.catalogSettings, composer, flags, flags1)
    }
}
