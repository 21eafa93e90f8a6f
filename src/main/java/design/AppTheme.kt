@file:Suppress("UNCHECKED_CAST")
package design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.theme.DorbeLiaTheme

/**
 * The app's theme around [content] (a compiled composable lambda), as the home screen calls it:
 * DorbeLiaTheme. [darkTheme] is what the caller passes; DorbeLiaTheme has the one look.
 */
fun AppTheme(darkTheme: Boolean, content: Any, composer: Composer, changed: Int) {
    val slot = content as (Composer, Int) -> Unit
    val block: @Composable () -> Unit = { DorbeLiaTheme { slot(currentComposer, 0) } }
    (block as (Composer, Int) -> Unit).invoke(composer, 0)
}
