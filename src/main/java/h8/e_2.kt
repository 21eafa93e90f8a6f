// Settles an R8-renamed name of androidx.activity.compose: the first commit's calls stay as written.
package h8

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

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
}
