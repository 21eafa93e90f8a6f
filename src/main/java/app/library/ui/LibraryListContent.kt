package app.library.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.player.ui.ProfileCard
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import kotlin.jvm.internal.Lambda

/**
 * A list item's content (LazyListScope item lambda: receiver scope, composer, changed flags);
 * [kind] selects the item. Kind 1 is the profile list's card (app.player.ui.ProfileContent):
 * the first commit's ProfileCard (app/player/ui/ProfileCard.kt) of the profile state [selectedGroup],
 * the user's avatar [expanded] (the view model's currentAvatar), the streak count [scopeProvider]
 * and the editable flag [selectedRange]; [displayList] is the card's action (run on a tap).
 */
class LibraryListContent(
    val displayList: Any?,
    val selectedGroup: Any?,
    val expanded: Any?,
    val scopeProvider: Any?,
    val selectedRange: Any?,
    val kind: Int,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        when (kind) {
            1 -> {
                val onClick = displayList as () -> Any?
                val profile = (selectedGroup as MutableState<BaseProfile>).value
                val streak = (scopeProvider as MutableState<*>).value
                val avatar = (expanded as MutableState<Avatar>).value
                val editable = (selectedRange as MutableState<*>).value as Boolean
                // The first commit's card (its avatar click is not wired there): a tap on it runs the card's action.
                val body: @Composable () -> Unit = {
                    Box(Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp)) {
                        ProfileCard(profile, avatar, { onClick() }, (streak as Number).toInt(), editable)
                    }
                }
                (body as (Composer, Int) -> Unit)(composer, 0)
            }
            else -> Unit
        }
    }
}
