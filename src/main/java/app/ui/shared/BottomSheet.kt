package app.ui.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * A route shown as a bottom sheet (ScreenLambda case 2): [content] on a sheet with rounded top
 * corners at the bottom of the screen, under a close button that runs [onDismiss] or, by default,
 * leaves the route. [modifier] and [title] are optional; [default] marks the parameters the caller
 * left out (bits 1 to 3: modifier, title, onDismiss). Called as compiled Compose with [composer].
 */
@Suppress("UNUSED_PARAMETER")
fun UiComposables.showBottomSheet(
    navController: NavController,
    modifier: Modifier?,
    title: String?,
    onDismiss: (() -> Unit)?,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val body: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Surface(
                modifier = (modifier ?: Modifier).fillMaxWidth(),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                elevation = 8.dp,
            ) {
                Column {
                    IconButton(onClick = { if (onDismiss != null) onDismiss() else navController.popBackStack() }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                    if (title != null) Text(title)
                    content.invoke(currentComposer, 0)
                }
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
