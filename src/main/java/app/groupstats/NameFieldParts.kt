package app.groupstats

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/**
 * The slots of the group details screen's name field, as composable lambdas: its label (the group
 * name's placeholder), the group icon before it and the edit icon after it (a tap renames).
 */
object NameFieldParts {
    @JvmField
    val label: @Composable () -> Unit = { Text(stringResource(R.string.group_name_placeholder)) }

    @JvmField
    val leadingIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.group), contentDescription = null) }

    @JvmField
    val trailingIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.edit), contentDescription = null) }
}
