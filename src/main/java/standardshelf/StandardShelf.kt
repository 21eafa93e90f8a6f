package standardshelf

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.bookshelf.ui.ShelfScreenLambda
import app.bookshelf.ui.ShelfSectionLambda
import app.ui.NavigationLambda
import app.ui.loans.DispatchingFunction2
import app.theme.Dimens
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.StandardBookshelf
import viewmode.ShelfViewMode

/** A standard shelf of the library list, in the compiled call form BookshelfSectionLambda uses. */
object StandardShelf {
    /**
     * The shelf's title (a tap calls [onShelfClick] with the shelf) over the first commit's row of its preview
     * books (ShelfSectionLambda kind 0, as ShelfSection's restart ShelfScreenLambda kind 0 hands it: the view
     * mode as its layout, the profile, [coverUrl] and [onBookAction] as the book card's cover and tap, the
     * loan-state map [folderColors], [isSelectMode] as its reading-time flag). The item action is unused here.
     * Its restart is the first commit's ShelfScreenLambda kind 0, which calls this again.
     */
    @JvmStatic
    fun show(
        modifier: Modifier,
        viewMode: ShelfViewMode,
        bookshelf: StandardBookshelf,
        coverUrl: ((Any?) -> Any?)?,
        onBookAction: ((Any?) -> Any?)?,
        onShelfClick: ((Any?) -> Any?)?,
        profile: BaseProfile?,
        folderColors: Map<*, *>?,
        onShelfItemAction: Any?,
        isSelectMode: Boolean,
        composer: Composer,
        changed: Int
    ) {
        val content: @Composable () -> Unit = {
            Column(modifier.fillMaxWidth().padding(vertical = Dimens.small)) {
                Text(
                    bookshelf.title,
                    Modifier.fillMaxWidth().clickable { onShelfClick?.invoke(bookshelf) }
                        .padding(horizontal = Dimens.horizontalPadding),
                    style = MaterialTheme.typography.h6
                )
                // The row is the first commit's list content of ShelfSection (ShelfSectionLambda kind 0), laid out by
                // the view mode; its book cards take the reader's reading speed, so it waits for the profile.
                if (profile != null) {
                    LazyRow(content = ShelfSectionLambda(viewMode, bookshelf, profile, coverUrl as AccountSetupCallbacks,
                        onBookAction as AccountSetupCallbacks, folderColors.orEmpty(), isSelectMode))
                }
            }
        }
        composer.startRestartGroup(-1402478237)
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        // Recomposed by the first commit's restart lambda of ShelfSection (ShelfScreenLambda kind 0), with the same
        // arguments; it takes a profile, so a shelf drawn without one keeps no restart.
        val scope = composer.endRestartGroup()
        if (scope != null && profile != null) scope.updateScope(
            ShelfScreenLambda(modifier, viewMode, bookshelf, coverUrl as AccountSetupCallbacks, onBookAction as AccountSetupCallbacks,
                onShelfClick as NavigationLambda, profile, folderColors.orEmpty(), onShelfItemAction as DispatchingFunction2, isSelectMode, changed)
        )
    }
}
