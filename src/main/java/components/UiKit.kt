package components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.invokeComposable
import app.ui.text.StringLookup

/** String resources and buttons under the names the account settings use: see [StringLookup]. */
object UiKit {
    /** The string with this resource id: see [StringLookup.text]. */
    @JvmStatic
    fun string(id: Int, composer: Composer): String = StringLookup.text(id, composer)

    /** The formatted string with this resource id: see [StringLookup.formatted]. */
    @JvmStatic
    fun formattedString(id: Int, args: Array<out Any?>, composer: Composer): String = StringLookup.formatted(id, args, composer)

    /**
     * In compiled calling form (app.login3.AccountSettingsContent): an outlined button showing the icon
     * [iconRes] and [text]; a tap calls [onClick] while [enabled]. The other arguments are passed as defaults.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun iconButton(
        text: String, modifier: Modifier?, color: Long, p3: Any?, p4: Boolean, p5: Any?, iconRes: Int, onClick: Function0<*>,
        enabled: Boolean, p9: Boolean, p10: Any?, p11: Any?, p12: Boolean, p13: Boolean, p14: Boolean,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeComposable(composer, 0) {
        OutlinedButton(onClick = { onClick() }, modifier = modifier ?: Modifier, enabled = enabled) {
            Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.padding(end = 8.dp))
            Text(text)
        }
    }

    /** The main button in compiled calling form (app.login3.AccountSettingsContent): see [widgets.PrimaryButton]. */
    @JvmStatic
    fun actionButton(
        text: String, modifier: Modifier?, p2: Any?, color: Long, p4: Any?, isLoading: Boolean, p6: Any?, iconRes: Any?, onClick: Function0<*>,
        enabled: Boolean, p10: Boolean, p11: Any?, p12: Any?, p13: Any?, p14: Boolean, p15: Boolean, p16: Boolean, p17: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = widgets.PrimaryButton(text, modifier, p2, color, p4, isLoading, p6, iconRes, onClick, enabled, p10, p11, p12, p13, p14, p15, p16, p17,
        composer, changed, changed1, default)
}
