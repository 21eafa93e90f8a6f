// Settles an R8-merged lambda class of the app: R8 folded one-argument lambdas of several screens
// into this one class, told apart by [kind]. The first commit's calls stay as written.
package A0

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Kind 6 (the theme card's four-book row, EdgeTreatment.fourBookRow): a cover's graphics layer,
 * scaled on both axes by the animated [captured] scale. Other kinds belong to other screens and are
 * written with them.
 */
class D_2(@JvmField val captured: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            6 -> {
                val layer = arg as GraphicsLayerScope
                layer.scaleX = ((captured as State<*>).value as Number).toFloat()
                layer.scaleY = (captured.value as Number).toFloat()
            }
        }
        return Unit
    }
}
