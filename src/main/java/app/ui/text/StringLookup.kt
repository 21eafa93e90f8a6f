package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Resources read in the compiled calling form (id, composer): Compose's stringResource and
 * painterResource at the caller's point of the composition.
 */
object StringLookup {
    /** The string with this resource id. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun text(id: Int, composer: Composer): String {
        val body: @Composable () -> String = { stringResource(id) }
        return (body as (Composer, Int) -> String)(composer, 0)
    }

    /** The string with this resource id, formatted with [args]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun formatted(id: Int, args: Array<out Any?>, composer: Composer): String {
        val body: @Composable () -> String = { stringResource(id, *(args as Array<out Any>)) }
        return (body as (Composer, Int) -> String)(composer, 0)
    }

    /** The drawable with this resource id as a painter. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun painterResource(id: Int, composer: Composer): Painter {
        val body: @Composable () -> Painter = { painterResource(id) }
        return (body as (Composer, Int) -> Painter)(composer, 0)
    }
}
