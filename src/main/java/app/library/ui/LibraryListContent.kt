package app.library.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AvatarIconContent
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.library.R
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Lambda

/**
 * A list item's content (LazyListScope item lambda: receiver scope, composer, changed flags);
 * [session] selects the item. Kind 1 is the profile list's card (app.player.ui.ProfileContent):
 * [displayList] is the card's action (run on a tap), [selectedGroup] the profile state, whose name
 * (or, when it is empty, display name) is shown under the user's avatar ([expanded], the view
 * model's currentAvatar, drawn at 80 dp by the first commit's AvatarIconContent), and
 * [scopeProvider] the streak count shown under it; [selectedRange] is the card's other state.
 */
class LibraryListContent(
    val displayList: Any?,
    val selectedGroup: Any?,
    val expanded: Any?,
    val scopeProvider: Any?,
    val selectedRange: Any?,
    val session: Int,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        when (session) {
            1 -> {
                val onClick = displayList as () -> Any?
                val profile = (selectedGroup as MutableState<BaseProfile>).value
                val streak = (scopeProvider as MutableState<*>).value
                val avatar = (expanded as MutableState<Avatar>).value
                val body: @Composable () -> Unit = {
                    Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp)) {
                        AvatarIconContent(CircleShape, false, true, kotlin.jvm.internal.Ref.ObjectRef(), 80f, avatar)(currentComposer, 0)
                        Text(profile.name?.ifEmpty { null } ?: profile.displayName)
                        if (streak is Number) {
                            Text("$streak " + stringResource(R.string.streak_label))
                        }
                    }
                }
                (body as (Composer, Int) -> Unit)(composer, 0)
            }
            else -> Unit
        }
    }
}
