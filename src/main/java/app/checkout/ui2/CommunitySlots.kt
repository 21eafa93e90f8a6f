package app.checkout.ui2

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/** Fixed slot contents of the community screen's fields, cards and buttons. */
object CommunitySlots {
    /** Shown in the favourites card while no group is a favourite. */
    val emptyFavoritesContent: @Composable () -> Unit = { Text(stringResource(R.string.groups_empty)) }

    /** Icon of the button that adds a group to an organization. */
    val addGroupIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_add), null) }

    /** Drop-down mark of the organization field, which opens the picker. */
    val organizationTrailingIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_dropdown), null) }

    val searchLabel: @Composable () -> Unit = { Text(stringResource(R.string.search)) }

    val searchLeadingIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_search_leading), null) }

    /** The search field has no trailing content. */
    val searchTrailingIcon: (@Composable () -> Unit)? = null
}
