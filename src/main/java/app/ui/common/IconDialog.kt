package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.dialogs.InfoDialog

/**
 * A message dialog with the drawable [icon], the string [title] and the string [message] (compiled
 * call form, written from ConfirmBookBoxLambda's call, the error of the add-paper-book confirm step):
 * the app's InfoDialog; its OK button and a tap outside run [onDismiss]. The call passes the defaults
 * of [third], [fourth] and [fifth], which no call shows the use of.
 */
fun iconDialog(
    onDismiss: () -> Unit,
    title: Int,
    message: Int,
    third: Any?,
    fourth: Any?,
    fifth: Boolean,
    icon: Int,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val body: @Composable () -> Unit = { InfoDialog(onDismiss, title, stringResource(message), icon) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}
