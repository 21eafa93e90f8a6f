package app.ui.screens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * The resource readers the reader-control and profile screens call (app.ui.ScreenContentLambda),
 * with the composer passed by hand.
 */
object ResourceMetadataParser {

    /** The string with resource id [id]: stringResource(id). */
    fun string(id: Int, composer: Composer): String =
        app.resources.ResourceMetadataParser.stringResource(id, composer)

    /**
     * An icon button showing the drawable [iconRes], tinted [tint] (a Color's raw value; the
     * content colour when [default] bit 2 is set), that runs [onClick]. [modifier] defaults to
     * Modifier (bit 0); [flag] and [flag2] (bits 3 and 5) are left at their defaults by every caller
     * and not used here.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun iconButton(
        modifier: Modifier?,
        onClick: Function0<*>,
        tint: Long,
        flag: Boolean,
        iconRes: Int,
        flag2: Boolean,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val content: @Composable () -> Unit = {
            IconButton(onClick = { onClick() }, modifier = if (default and 1 != 0) Modifier else modifier ?: Modifier) {
                Icon(
                    painterResource(iconRes),
                    contentDescription = null,
                    tint = if (default and 4 != 0) LocalContentColor.current else Color(tint.toULong()),
                )
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
