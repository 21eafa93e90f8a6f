@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.ui.res (StringResources_androidKt): the first commit's calls stay as written.

package X8

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** StringResources_androidKt: I = stringResource(id), J = stringResource(id, formatArgs). */
object r_2 {

    /** stringResource(int, Composer, int); R8 dropped the changed int. */
    @JvmStatic
    fun I(id: Int, composer: Composer): String {
        var result = ""
        val block: @Composable () -> Unit = { result = stringResource(id) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        return result
    }

    /** stringResource(int, Object[], Composer, int); R8 dropped the changed int. */
    @JvmStatic
    fun J(id: Int, formatArgs: Array<Any?>, composer: Composer): String {
        var result = ""
        val block: @Composable () -> Unit = { result = stringResource(id, *(formatArgs as Array<Any>)) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        return result
    }

    /**
     * The app's icon button, merged here: (modifier, onClick, tint, enabled, iconRes, flag, composer,
     * changed, default). A set bit of the mask takes the default: 0x4 tint = the current content
     * colour, 0x8 enabled = true. Every call leaves the last flag at its default; its use is lost.
     * The plainest form: a Material IconButton showing the drawable.
     */
    @JvmStatic
    fun b(
        modifier: androidx.compose.ui.Modifier?, onClick: () -> Unit, tint: Long, enabled: Boolean, iconRes: Int,
        flag: Boolean, composer: Composer, changed: Int, default: Int,
    ) {
        val block: @Composable () -> Unit = {
            androidx.compose.material.IconButton(
                onClick = onClick,
                modifier = modifier ?: androidx.compose.ui.Modifier,
                enabled = if (default and 0x8 != 0) true else enabled,
            ) {
                androidx.compose.material.Icon(
                    androidx.compose.ui.res.painterResource(iconRes),
                    contentDescription = null,
                    tint = if (default and 0x4 != 0) androidx.compose.material.LocalContentColor.current
                    else androidx.compose.ui.graphics.Color(tint.toULong()),
                )
            }
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * The app's text button app.ui.components.AppButton in compiled form, merged here by R8:
     * (text, modifier, style, color, size, loading, icon, iconRes, onClick, enabled, showBorder,
     * colors, six parameters every call leaves at their defaults, composer, changed, changed1,
     * default). A set bit of the default mask takes AppButton's default: 0x4 style, 0x8 color,
     * 0x10 size, 0x20 loading, 0x40 icon, 0x80 iconRes, 0x200 enabled, 0x400 showBorder, 0x800 colors.
     */
    @JvmStatic
    fun a(
        text: String, modifier: androidx.compose.ui.Modifier?, style: Any?, color: Long, size: Any?, loading: Boolean,
        icon: Any?, iconRes: Int?, onClick: Function0<*>, enabled: Boolean, showBorder: Boolean, colors: Any?,
        p12: Any?, p13: Any?, p14: Boolean, p15: Boolean, p16: Boolean, p17: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        val block: @Composable () -> Unit = {
            app.ui.components.AppButton(
                text = text,
                modifier = modifier ?: androidx.compose.ui.Modifier,
                style = if (default and 0x4 != 0 || style == null) app.ui.components.ButtonStyle.Filled else style as app.ui.components.ButtonStyle,
                color = if (default and 0x8 != 0) androidx.compose.ui.graphics.Color.Unspecified else androidx.compose.ui.graphics.Color(color.toULong()),
                size = if (default and 0x10 != 0) null else size as app.ui.components.ButtonSize?,
                loading = if (default and 0x20 != 0) false else loading,
                icon = if (default and 0x40 != 0) null else icon as Int?,
                iconRes = if (default and 0x80 != 0) null else iconRes,
                enabled = if (default and 0x200 != 0) true else enabled,
                showBorder = if (default and 0x400 != 0) true else showBorder,
                colors = if (default and 0x800 != 0) null else colors as androidx.compose.material.ButtonColors?,
                onClick = { onClick() },
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
