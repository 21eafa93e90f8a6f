@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of the app's merged helper class Ya.b_2: the first commit's calls stay as written.

package Ya

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.components.LoadingSpinner
import androidx.navigation.compose.composable

object b_2 {
    /**
     * LoadingSpinner(modifier, strokeWidth, color, size) in compiled form, R8's argument order:
     * (strokeWidth, size, changed, default mask, color, composer, modifier). A set bit of the default
     * mask (0x1 modifier, 0x2 strokeWidth, 0x4 color, 0x8 size) takes the parameter's default.
     */
    @JvmStatic
    fun n(strokeWidth: Float, size: Float, changed: Int, default: Int, color: Any?, composer: Composer, modifier: Modifier?) {
        val block: @Composable () -> Unit = {
            LoadingSpinner(
                if (default and 0x1 != 0 || modifier == null) Modifier else modifier,
                if (default and 0x2 != 0) ProgressIndicatorDefaults.StrokeWidth else Dp(strokeWidth),
                if (default and 0x4 != 0) MaterialTheme.colors.primary
                else when (color) { is Color -> color; is Long -> Color(color.toULong()); else -> Color.Unspecified },
                if (default and 0x8 != 0) Dp.Unspecified else Dp(size),
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * NavGraphBuilderKt.composable$default(builder, route, arguments, deepLinks, enter..., content)
     * with the always-default arguments dropped by R8: registers [route] with the composable
     * lambda [content] (scope, back-stack entry, composer, changed).
     */
    @JvmStatic
    fun u(builder: androidx.navigation.NavGraphBuilder, route: String, content: Any) {
        val body = content as (Any?, Any?, Composer, Int) -> Any?
        builder.composable(route) { entry ->
            body(this, entry, androidx.compose.runtime.currentComposer, 0)
        }
    }
}
