/*
 * Supplies padded content for a material shelf. When the content is not skipped, it reads the
 * current ShelfContent from loadingState and builds callables bound to the repository's
 * getCoverUrl and fetchMaterialsLoanableState. It then wraps a ShelfTitleLambda as the title slot
 * and passes everything to ShelfSections.materialShelfSection. The padding argument is not used.
 */
package app.bookshelf.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.catalog.SearchViewModel
import app.content.ShelfContent
import app.library3.ObservableStateWrapper
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import app.shelves.ShelfTitleLambda
import androidx.navigation.NavController
import androidx.compose.material.BottomSheetScaffoldState as ScreenModifier
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.SuspendCallbacks
import com.bumptech.glide.ShelfSections

class MaterialShelfLambda(private val repository: SearchViewModel, private val listState: MutableState<*>, private val coverUrlFn: AccountSetupCallbacks, private val materialLoader: ObservableStateWrapper, private val loanStates: Map<*, *>, private val showLoanStatus: Boolean, private val loadingState: MutableState<*>, private val shelfTitle: String, private val navigator: NavController, private val bookOpener: ScopeHolder, private val modifier: ScreenModifier) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // Skips the section when nothing changed since the last composition.
        if (((changed and 81) != 16 || !composer.skipping)) {
            // Reading the state here during composition means a new loadingState value recomposes
            // this content. Any value that is not a ShelfContent fails the cast.
            val content = loadingState.value as ShelfContent
            // Both this repository-bound cover lookup and the captured coverUrlFn are passed to
            // the section.
            val coverUrlRef = AccountSetupCallbacks(1, this.repository, SearchViewModel::class.java, "getCoverUrl", "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;", 0, 12)
            val loanableStateRef = SuspendCallbacks(2, this.repository, SearchViewModel::class.java, "fetchMaterialsLoanableState", "fetchMaterialsLoanableState(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 5)
            val titleContent = composableLambda(composer, -1601600022, true, ShelfTitleLambda(this.shelfTitle, this.navigator, this.bookOpener, this.modifier, 1))
            ShelfSections.materialShelfSection(content, this.listState, coverUrlRef, this.coverUrlFn, this.materialLoader, this.loanStates, loanableStateRef, this.showLoanStatus, titleContent, composer, 103022600)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
