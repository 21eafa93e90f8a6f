package app.checkout.ui2

import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.ui.components.FavIconContent
import app.ui.components.FavIconVariant

/**
 * The icon of a group card's favourite button (GroupCard): the community favourite icon, filled
 * while the group is a favourite, as FavIconContent draws it for the community's group search.
 */
@Composable
fun FavoriteToggleIcon(isFavorite: Boolean) {
    FavIconContent(FavIconVariant.COMMUNITY, isFavorite, AppColors.Dark, false, 0)()
}
