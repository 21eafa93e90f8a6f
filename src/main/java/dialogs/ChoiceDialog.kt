package dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * A dialog as its restart lambda (app.ui.components.ChoiceDialogRestart) calls it, in its plainest
 * form: [firstLabel] as its title, [secondLabel] as its text and [thirdLabel] on its confirming
 * button, each with its icon when one is given; the button runs [onConfirm] (then [onDismiss] when
 * [dismissOnConfirm]) and is drawn in the error colour when [destructive], else in [accentColor]
 * (an ARGB Long, as compiled Compose passes colours). Dismissing the dialog runs [onDismiss] only
 * when [cancelable].
 */
fun ChoiceDialog(
    onDismiss: () -> Unit,
    firstIcon: Int?,
    firstLabel: String,
    secondIcon: Int?,
    secondLabel: String,
    thirdIcon: Int?,
    thirdLabel: String,
    onConfirm: () -> Unit,
    cancelable: Boolean,
    dismissOnConfirm: Boolean,
    accentColor: Long,
    destructive: Boolean,
    composer: Composer,
    changed: Int,
    changed1: Int,
) = invokeComposable(composer, 0) {
    AlertDialog(
        onDismissRequest = { if (cancelable) onDismiss() },
        confirmButton = {
            TextButton(onClick = { onConfirm(); if (dismissOnConfirm) onDismiss() }) {
                val color = if (destructive) MaterialTheme.colorScheme.error else Color(accentColor.toULong())
                Labelled(thirdIcon, thirdLabel, color)
            }
        },
        title = { Labelled(firstIcon, firstLabel, Color.Unspecified) },
        text = { Labelled(secondIcon, secondLabel, Color.Unspecified) },
    )
}

@Composable
private fun Labelled(icon: Int?, label: String, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) Icon(painterResource(icon), contentDescription = null)
        Text(label, color = color)
    }
}

/** Runs [content] as the compiled lambda it is, with the caller's [composer]. */
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
