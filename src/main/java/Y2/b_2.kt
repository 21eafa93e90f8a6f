// Settles an R8-renamed outline of androidx.compose.runtime (a composable's opening with
// rememberCoroutineScope): the first commit's calls stay as written.
package Y2

import androidx.compose.runtime.Composer

object b_2 {
    /**
     * m(restartKey, scopeKey, rememberKey, composer): composer.startRestartGroup(restartKey);
     * startReplaceableGroup(scopeKey) (rememberCoroutineScope); startReplaceableGroup(rememberKey)
     * (its remember); the remembered value.
     */
    @JvmStatic
    fun m(restartKey: Int, scopeKey: Int, rememberKey: Int, composer: Composer): Any? {
        composer.startRestartGroup(restartKey)
        composer.startReplaceableGroup(scopeKey)
        composer.startReplaceableGroup(rememberKey)
        return composer.rememberedValue()
    }
}
