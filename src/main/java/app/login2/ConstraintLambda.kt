/*
 * A shared one-argument callback with two behaviours chosen by `kind`: place a ConstrainScope at
 * the parent's top start, or hand the value to noop.
 */
package app.login2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import app.util.noop

class ConstraintLambda(private val kind: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        // Placeres øverst til start i forælderen, 24 dp fra toppen.
        val scope = value as ConstrainScope
        scope.top.linkTo(scope.parent.top, 24.dp)
        scope.start.linkTo(scope.parent.start)
      }
      else -> noop(value)
    }
  }

  /**
   * There is one shared instance per kind, so callers pick a behaviour without passing a number.
   */
  companion object {
    @JvmField
    val ALIGN_TOP_START = ConstraintLambda(0)

    @JvmField
    val NOOP = ConstraintLambda(1)
  }
}
