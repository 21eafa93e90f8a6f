package app.checkout.ui2

import A0.e0_2
import A0.p_2

import books.BookAction

import com.dorbelia.core.models.BaseProfile

import session.SessionState
import session.SessionStates

import shelves.ShelfAction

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
    val settingsState: e0_2
) : (androidx.compose.foundation.lazy.b_2, p_2, Int) -> Unit {
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.b_2,
        composer: p_2,
        changed: Int
    ) {
        // For this three argument lambda the skip check masks different bits than the two argument
        // ones and compares with 16.
        if ((changed and 0x51) == 16 && composer.D()) {
            composer.P()
        } else {
            // Reads the state value on each composition, so a change in it recomposes this item.
            val value = settingsState.value as List<*>
            // Whether the session is active is worked out from the groups here and handed on as a
            // plain flag.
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
