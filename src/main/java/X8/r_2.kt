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

    /** The idiomatic form some rebuilt source composables use. */
    @Composable
    @JvmStatic
    fun I(id: Int): String = stringResource(id)

    /** stringResource(int, Object[], Composer, int); R8 dropped the changed int. */
    @JvmStatic
    fun J(id: Int, formatArgs: Array<Any?>, composer: Composer): String {
        var result = ""
        val block: @Composable () -> Unit = { result = stringResource(id, *(formatArgs as Array<Any>)) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        return result
    }
}
