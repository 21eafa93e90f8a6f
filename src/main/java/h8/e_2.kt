// Settles R8-renamed names in h8 (androidx.activity.compose's launcher, the app's header/content
// scaffold): the first commit's calls stay as written.
package h8

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

object e_2 {
    /** N(contract, onResult, composer) = rememberLauncherForActivityResult(contract, onResult). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun N(contract: ActivityResultContract<*, *>, onResult: Function1<*, *>, composer: Composer): ManagedActivityResultLauncher<Any?, Any?> {
        var result: ManagedActivityResultLauncher<Any?, Any?>? = null
        val body: @Composable () -> Unit = {
            result = rememberLauncherForActivityResult(
                contract as ActivityResultContract<Any?, Any?>, onResult as (Any?) -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
        return result!!
    }

    /**
     * g(modifier, headerState, header, content, composer, changed, default): the app's header/content
     * scaffold (written from its one call, the book graph's about-book destination, with the modifier
     * defaulted): the header above the content, filling the screen. The header state is the graph's
     * and nothing here reads it.
     */
    @JvmStatic
    fun g(modifier: Any?, headerState: androidx.compose.runtime.State<*>, header: androidx.compose.runtime.internal.ComposableLambda, content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int, default: Int) {
        val body: @Composable () -> Unit = {
            Column(Modifier.fillMaxSize()) {
                header.invoke(androidx.compose.runtime.currentComposer, 0)
                content.invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
