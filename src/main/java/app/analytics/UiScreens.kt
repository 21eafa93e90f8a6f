package app.analytics

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.groupstats.GetJoinCodeByCode
import app.elridex.ActionFunctionRef
import app.groups.SetGroupDataJob
import app.ui.loans.PlaceholderType
import coil.compose.AsyncImage
import com.dorbelia.library.R
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookcaseBook
import com.google.firebase.Timestamp
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/** Dialogs shared by the home routes, in the hand-written compiled form (composer, changed, defaults). */
object UiScreens {

    /** The group bookcase's entry for [book], added now. */
    fun toBookcaseBook(book: Book): BookcaseBook = BookcaseBook(
        book.id, book.materialId, book.type, Timestamp.now(), book.title,
        book.lix.toInt(), book.wordCount.toInt(), book.durationSeconds,
    )

    /**
     * Asks before a book leaves a list: the book's cover, and the title and confirm label [type] gives; the confirm
     * button runs [onConfirm] and then closes, the cancel button only closes
     * ([onDismiss]). Bit 0x20 of [defaults] leaves [modifier] at Modifier.
     */
    @Suppress("UNCHECKED_CAST")
    fun RemoveBookDialog(
        onDismiss: () -> Any?,
        onConfirm: () -> Any?,
        coverUrl: (Any?) -> Any?,
        bookId: String,
        type: PlaceholderType,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val dialogModifier = if (defaults and 0x20 != 0) Modifier else modifier ?: Modifier
        val content: @Composable () -> Unit = {
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = {
                    TextButton(onClick = {
                        onConfirm()
                        onDismiss()
                    }) { Text(stringResource(type.confirmRes)) }
                },
                dismissButton = {
                    TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.cancel)) }
                },
                title = { Text(stringResource(type.titleRes)) },
                text = {
                    Column {
                        AsyncImage(
                            model = coverUrl(bookId),
                            contentDescription = null,
                            modifier = Modifier.height(120.dp).padding(bottom = 8.dp)
                        )
                    }
                },
                modifier = dialogModifier,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Asks before a member leaves the group (the members screen's remove icon): the member's [name];
     * the confirm button runs [onRemove] with the member's [uid] and then closes, the cancel button
     * only closes ([onDismiss]).
     */
    @Composable
    fun GroupMemberContent(onDismiss: () -> Any?, name: String, uid: String, onRemove: GetJoinCodeByCode) {
        val scope = rememberCoroutineScope()
        AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch { onRemove(uid) }
                    onDismiss()
                }) { Text(stringResource(R.string.remove_description)) }
            },
            dismissButton = {
                TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.confirm_title)) },
            text = { Text(name) },
        )
    }

    /**
     * The group details screen's rename dialog: a field holding the group's [name]; the confirm button
     * saves the new name for the group [id] through [actions] (saveGroupName), closing once saved; the cancel button only closes.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun GroupEditContent(onDismiss: () -> Unit, name: String, id: String, actions: SetGroupDataJob, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val scope = rememberCoroutineScope()
            val newName = remember { mutableStateOf(name) }
            val failed = remember { mutableStateOf(false) }
            val saving = remember { mutableStateOf(false) }
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = {
                    TextButton(onClick = {
                        scope.launch { app.groupstats.saveGroupName(actions, id, onDismiss, newName, failed, saving) }
                    }) { Text(stringResource(R.string.confirm)) }
                },
                dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.cancel)) } },
                title = { Text(stringResource(R.string.edit_group)) },
                text = {
                    OutlinedTextField(newName.value, { newName.value = it }, singleLine = true,
                        label = { Text(stringResource(R.string.group_name_title)) })
                },
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Runs the group's deletion call [deleteGroup] (its function reference: undo, continuation) with [undo]. */
    private suspend fun runDeletion(deleteGroup: ActionFunctionRef, undo: Boolean): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> deleteGroup.invoke(undo, continuation) }

    /**
     * The live group's deletion dialog on the group details screen: the confirm button schedules the
     * group's deletion ([deleteGroup] without undo) and closes, the cancel button only closes.
     */
    fun CloseableDialog(onDismiss: () -> Unit, deleteGroup: ActionFunctionRef, composer: Composer, changed: Int) =
        DeletionDialog(onDismiss, deleteGroup, false, R.string.confirm_delete, { Text(stringResource(R.string.confirm_title)) }, composer)

    /**
     * The deleted group's dialog on the group details screen: the days left before deletion (none
     * when [daysUntilDeletion] is null); the confirm button undoes the deletion ([deleteGroup] with
     * undo) and closes, the cancel button only closes.
     */
    fun InfoDialog(onDismiss: () -> Unit, daysUntilDeletion: Int?, deleteGroup: ActionFunctionRef, composer: Composer, changed: Int) =
        DeletionDialog(onDismiss, deleteGroup, true, R.string.show_deleted_group, {
            if (daysUntilDeletion != null) {
                Text(stringResource(if (daysUntilDeletion == 1) R.string.group_deleted_in_day else R.string.group_deleted_in_days, daysUntilDeletion))
            }
        }, composer)

    /** The two deletion dialogs: confirm runs [deleteGroup] with [undo] and closes, cancel only closes. */
    @Suppress("UNCHECKED_CAST")
    private fun DeletionDialog(onDismiss: () -> Unit, deleteGroup: ActionFunctionRef, undo: Boolean, confirmText: Int,
                               title: @Composable () -> Unit, composer: Composer) {
        val content: @Composable () -> Unit = {
            val scope = rememberCoroutineScope()
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = {
                    TextButton(onClick = {
                        scope.launch { runDeletion(deleteGroup, undo) }
                        onDismiss()
                    }) { Text(stringResource(confirmText)) }
                },
                dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.cancel)) } },
                title = title,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * A tappable card on the group details screen: [title] over [text] on [color] (a Color's raw
     * value) with the drawable [iconRes] at its end; a tap runs [onClick]. The other arguments are
     * left at what every caller passes and not read.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun ActionListItem(
        title: String, text: String, modifier: Modifier?, color: Long, arg4: Any?, arg5: Boolean, arg6: Any?, iconRes: Int,
        onClick: () -> Any?, arg9: Boolean, arg10: Any?, arg11: Any?, arg12: Any?, composer: Composer, changed: Int,
        changed1: Int,
    ) {
        val content: @Composable () -> Unit = {
            Card(
                modifier = (modifier ?: Modifier).clickable { onClick() },
                colors = CardDefaults.cardColors(containerColor = Color(color.toULong())),
            ) {
                Row(Modifier.fillMaxWidth().padding(16.dp)) {
                    Column(Modifier.weight(1f)) {
                        Text(title, fontWeight = FontWeight.Bold)
                        Text(text)
                    }
                    Icon(painterResource(iconRes), contentDescription = null)
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
