/*
 * Renders one lazy-list item holding a profile's shelves: unless skipped, it reads the current
 * list from settingsState, asks SessionStates whether groups is active, and passes both, with the
 * stored profile, book actions, shelf actions and spacing, to ProfileShelves.ProfileShelfList.
 */
package app.checkout.ui2

import books.BookAction

import com.dorbelia.core.models.BaseProfile

import session.SessionState
import session.SessionStates

import shelves.ShelfAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class ProfileListItem(
    val groups: SessionState,
    val groupList: List<*>,
    val profile: BaseProfile,
    val onBookClick: BookAction,
    val onBookRemove: BookAction,
    val onBookMore: BookAction,
    val shelfStyleLeft: ShelfAction,
    val shelfStyleRight: ShelfAction,
    val spacing: Float,
    val settingsState: MutableState<Any?>
) : (androidx.compose.foundation.lazy.LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the masked change flags equal 16 and the composer reports it is
        // skipping; otherwise the shelf list is emitted again with fresh reads.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Read on every run, so a new value set on settingsState reaches the shelf list; a
            // value that is not a List throws ClassCastException here.
            val value = settingsState.value as List<*>
            // The active flag is recomputed from groups on each run and passed between the two
            // shelf actions in the call below.
            val active = SessionStates.isActive(groups)
            ProfileShelves.ProfileShelfList(
                groupList,
                value,
                profile,
                onBookClick,
                onBookRemove,
                onBookMore,
                shelfStyleLeft,
                active,
                shelfStyleRight,
                spacing,
                composer,
                584
            )
        }
    }
}
