package app.invite

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.Group
import com.dorbelia.library.R

/**
 * The content of a group card's invite button (GroupCard): a progress circle while the group's join
 * code is being fetched ([inProgress]), else the share mark (the invite shares the group's join
 * code); muted for a deleted group, as the button's border is.
 */
@Composable
fun InviteButtonContent(group: Group, inProgress: MutableState<Boolean>) {
    if (inProgress.value) {
        CircularProgressIndicator(Modifier.size(24.dp))
    } else {
        Icon(
            painterResource(R.drawable.ic_share),
            null,
            tint = if (group.isDeleted) app.theme.AppColors.Muted else app.theme.AppColors.Dark,
        )
    }
}
