package app.ui.group

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.checkout.ui2.StatsStateLambda
import app.ui.state.GroupScreenModel
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.R
import kotlinx.coroutines.CoroutineScope

/**
 * The group overview list's first item: the group's description (the one in [descriptionState] once
 * set, else the group's own); an editable group's teacher gets the button that opens the description
 * editor (StatsStateLambda kind 13 on [pageState]). The first commit's is BookshelfContent2 kind 2, out.
 */
class GroupHeaderContent(
    val titleState: MutableState<*>,
    val group: Group?,
    val descriptionState: MutableState<*>,
    val role: UserRole,
    val isEditable: Boolean,
    val scope: CoroutineScope,
    val screenModel: GroupScreenModel,
    val sheetState: androidx.compose.material.BottomSheetScaffoldState,
    val pageState: MutableState<*>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val description = (descriptionState.value as? String).orEmpty().ifEmpty { group?.description.orEmpty() }
            Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(description.ifEmpty { stringResource(R.string.group_no_description) }, textAlign = TextAlign.Center)
                if (group != null && isEditable && role <= UserRole.Teacher) {
                    @Suppress("UNCHECKED_CAST")
                    TextButton(onClick = { StatsStateLambda(13, pageState as MutableState<Any?>)() }) { Text(stringResource(R.string.edit_description)) }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
