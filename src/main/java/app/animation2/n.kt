@file:JvmName("nAlias")
// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/** ButtonKt.TextButton(onClick, ...) { content } with its defaults (source form: n(onClick) { content }). */
@Composable
fun n(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) = TextButton(onClick, content = content)
