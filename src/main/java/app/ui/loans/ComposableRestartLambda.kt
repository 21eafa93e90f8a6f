/*
 * Re-enters one of a fixed set of composable functions from a recomposition restart, passing the
 * captured content lambda and adjusted change flags; the case id fixed at construction selects
 * which function is called.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.runtime.Composer
import app.dorbelia.ui.BookScreens
import app.checkout.ui2.CommunityScreensKt
import app.credential.BookmarkList
import app.reader.ui.ReaderSettingsScreen
import app.support.SupportScreens
import app.ui.common.CommonScreens
import app.ui.library.LibraryScreens
import app.ui.shared.UiComposables
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.updateChangedFlags

/**
 * Restarts the composable identified by [caseId] with the captured [content] and [changed] values.
 */
class ComposableRestartLambda(
    @JvmField val content: () -> Any?,
    @JvmField val changed: Int,
    @JvmField val caseId: Int,
) : Lambda<Unit>(2), (Composer?, Int) -> Unit {

    /**
     * The Int parameter supplied by the caller is ignored; only the captured changed value feeds
     * the flags passed on.
     */
    override fun invoke(composer: Composer?, unused: Int) {
        // changed or 1 sets the lowest bit, so 4 becomes 5 and 5 stays 5, before
        // updateChangedFlags adjusts the result; every branch receives this same value.
        val nextChanged = updateChangedFlags(changed or 1)
        // Ids 0 through 10 map to one function each; any other id, negative ones included, falls
        // through to BookmarkList.SecondaryAction.
        when (caseId) {
            0 -> BookmarkList.PrimaryAction(content, composer, nextChanged)
            1 -> BookScreens.PrimaryAction(content, composer, nextChanged)
            2 -> BookScreens.SecondaryAction(content, composer, nextChanged)
            3 -> UiComposables.PrimaryAction(content, composer, nextChanged)
            4 -> UiComposables.SecondaryAction(content, composer, nextChanged)
            5 -> CommonScreens.ActionContent(content, composer, nextChanged)
            6 -> LibraryScreens.ActionContent(content, composer, nextChanged)
            7 -> SupportScreens.PrimaryAction(content, composer, nextChanged)
            8 -> SupportScreens.SecondaryAction(content, composer, nextChanged)
            9 -> ReaderSettingsScreen.ActionContent(content, composer, nextChanged)
            10 -> CommunityScreensKt.ActionContent(content, composer, nextChanged)
            else -> BookmarkList.SecondaryAction(content, composer, nextChanged)
        }
    }
}
