/*
 * A Compose content lambda that draws a bookmark list from a shared mutable state, a close
 * callback, a consent navigator and an Int event callback. `kind` selects the plain or the variant
 * list.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.login2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.credential.BookmarkList
import app.credential.BookmarkListVariant
import androidx.compose.runtime.MutableState as StateFlowHolder
import app.ui.ConsentSelectAction

class LoginScreenLambda(
  private val state: StateFlowHolder<Any?>,
  private val onClose: () -> Unit,
  private val navigator: ConsentSelectAction,
  private val onEvent: (Int) -> Unit,
  private val changed: Int,
  private val kind: Int,
) : (Composer, Int) -> Unit {
  /**
   * The `changedFlags` argument is ignored. Both branches receive the stored `changed` with bit 0
   * set, passed through updateChangedFlags. Kind 0 draws BookmarkList and any other kind draws
   * BookmarkListVariant.
   */
  override fun invoke(composer: Composer, changedFlags: Int) {
    when (kind) {
      0 -> BookmarkList(
        state = state,
        onClose = onClose,
        navigator = navigator,
        onEvent = onEvent,
        composer = composer,
        changed = updateChangedFlags(changed or 1),
      )
      else -> BookmarkListVariant(
        state = state,
        onClose = onClose,
        navigator = navigator,
        onEvent = onEvent,
        composer = composer,
        changed = updateChangedFlags(changed or 1),
      )
    }
  }
}
