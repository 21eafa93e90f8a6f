// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

/** ButtonColors.contentColor(boolean, Composer, int) (a is backgroundColor); R8 dropped the changed int. */
fun androidx.compose.material.ButtonColors.b(enabled: Boolean, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<androidx.compose.ui.graphics.Color> {
    var result: androidx.compose.runtime.State<androidx.compose.ui.graphics.Color>? = null
    val block: @androidx.compose.runtime.Composable () -> Unit = { result = contentColor(enabled) }
    @Suppress("UNCHECKED_CAST")
    (block as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    return result!!
}
