/*
 * Turns a compiled-style header call into a plain ShowSimpleHeader call. Mask bits replace the
 * modifier and the two click handlers with their defaults, and the other arguments pass through
 * unchanged. The body then runs as a compiled lambda on the caller's composer. The SimpleHeader
 * object sends both of its names to this one function.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * [ShowSimpleHeader] in its compiled calling form: the nine arguments, the composer, the changed
 * word and the default mask (bit i set: argument i takes its default).
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun SimpleHeader(
    modifier: Modifier?,
    title: String,
    subtitle: String?,
    useAlternateTitleStyle: Boolean,
    italicTitle: Boolean,
    leadingIcon: Int?,
    trailingIcon: Int?,
    onLeadingClick: Function0<*>?,
    onTrailingClick: Function0<*>?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // Bit 0x1 forces the plain Modifier, and a null modifier with that bit clear also falls back
    // to Modifier.
    val headerModifier = if (defaults and 0x1 != 0) Modifier else modifier ?: Modifier
    // Bit 0x80 is argument 7 (onLeadingClick) and bit 0x100 is argument 8 (onTrailingClick); a set
    // bit makes that handler null.
    val onLeading = if (defaults and 0x80 != 0) null else onLeadingClick
    val onTrailing = if (defaults and 0x100 != 0) null else onTrailingClick
    // The wrappers below turn a null handler into a tap that does nothing. The changed word and
    // the other mask bits are ignored, and the lambda is called with 0.
    val body: @Composable () -> Unit = {
        ShowSimpleHeader(
            headerModifier, title, subtitle, useAlternateTitleStyle, italicTitle, leadingIcon, trailingIcon,
            { onLeading?.invoke() }, { onTrailing?.invoke() },
        )
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** The same header under the names some callers use. */
object SimpleHeader {
    /**
     * Takes the same argument order and mask as the top-level function and calls it directly.
     */
    @JvmStatic
    fun Header(
        modifier: Modifier?, title: String, subtitle: String?, useAlternateTitleStyle: Boolean, italicTitle: Boolean,
        leadingIcon: Int?, trailingIcon: Int?, onLeadingClick: Function0<*>?, onTrailingClick: Function0<*>?,
        composer: Composer, changed: Int, defaults: Int,
    ) = SimpleHeader(
        modifier, title, subtitle, useAlternateTitleStyle, italicTitle, leadingIcon, trailingIcon, onLeadingClick,
        onTrailingClick, composer, changed, defaults,
    )

    @JvmStatic
    fun ShowSimpleHeader(
        modifier: Modifier?, title: String, subtitle: String?, useAlternateTitleStyle: Boolean, italicTitle: Boolean,
        leadingIcon: Int?, trailingIcon: Int?, onLeadingClick: Function0<*>?, onTrailingClick: Function0<*>?,
        composer: Composer, changed: Int, defaults: Int,
    ) = SimpleHeader(
        modifier, title, subtitle, useAlternateTitleStyle, italicTitle, leadingIcon, trailingIcon, onLeadingClick,
        onTrailingClick, composer, changed, defaults,
    )
}
