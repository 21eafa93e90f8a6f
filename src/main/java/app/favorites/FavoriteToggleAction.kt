package app.favorites

import com.dorbelia.core.models.FavoriteGroup
import com.dorbelia.core.models.Group

/**
 * A group card's favourite button (community screen, GroupCard): a favourite group is removed by its
 * id ([removeFavorite], GroupCallback mode 2), any other is stored as a FavoriteGroup whose document
 * id is the group's id ([addFavorite], GroupCallback mode 1). [kind] tells the call sites apart.
 */
class FavoriteToggleAction(
    val kind: Int,
    val addFavorite: (Any?) -> Unit,
    val group: Group,
    val removeFavorite: (Any?) -> Unit,
    val isFavorite: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (isFavorite) removeFavorite(group.id)
        else addFavorite(FavoriteGroup(group.id, group.id, group.origin))
    }
}
