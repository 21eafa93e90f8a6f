package app.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** The group screen's icon button ([app.main.GroupScreenContent]'s refresh, compiled call form). */
object IconButtons {
    /**
     * An icon button drawing [iconRes] in [tint] (a colour's raw value) that runs [onClick]; [enabled] and [flag] are the two
     * defaulted Booleans (default mask bits 3 and 5): enabled by default, [flag] not read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun iconButton(
        modifier: Modifier, onClick: Function0<*>, tint: Long, enabled: Boolean, iconRes: Int, flag: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) {
        val isEnabled = if (default and 8 != 0) true else enabled
        val content: @Composable () -> Unit = {
            IconButton(onClick = { onClick.invoke() }, modifier = modifier, enabled = isEnabled) {
                Icon(painterResource(iconRes), contentDescription = null, tint = Color(tint.toULong()))
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
