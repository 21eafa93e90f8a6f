package app.bookshelf.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavHostController
import app.library3.ObservableStateWrapper
import app.ui.NavigationLambda
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction2
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book

/**
 * The library scaffold's surface content: the content the scaffold was given, then the bookshelf
 * section. A shelf opens its route ("library/shelf/{id}", a theme shelf "library/theme/{id}", a
 * genre "library/genre/{id}": NavigationLambda kinds 1, 2 and 3 on the nav controller).
 */
class LibraryScaffoldContent(
    val content: ComposableLambda,
    val shelves: List<*>,
    val collectionShelves: List<*>,
    val themeShelves: List<*>,
    val bookCallbacks: AccountSetupCallbacks,
    val shelfCallbacks: AccountSetupCallbacks,
    val collectionCallbacks: AccountSetupCallbacks,
    val profile: BaseProfile?,
    val shelfAction: DispatchingFunction2,
    val bookshelfCollectionTabs: Map<*, *>,
    val loading: Boolean,
    val genreShelves: List<*>,
    val hideMainTabs: Boolean,
    val observable: ObservableStateWrapper,
    val flowProvider: A0.o0_2,
    val navController: NavHostController,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column {
                content.invoke(androidx.compose.runtime.currentComposer, 0)
                val current = androidx.compose.runtime.currentComposer
                LibraryScreens.BookshelfSection(
                    shelves as List<Book>, collectionShelves as List<Book>, themeShelves as List<Book>, bookCallbacks,
                    shelfCallbacks, collectionCallbacks, NavigationLambda(navController, 1), NavigationLambda(navController, 2),
                    profile as BaseProfile, shelfAction, bookshelfCollectionTabs, hideMainTabs, NavigationLambda(navController, 3),
                    genreShelves as List<Book>, loading, observable, flowProvider, current, 0, 0
                )
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
