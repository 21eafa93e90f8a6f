// Settles R8-renamed names of androidx.compose.foundation.text: the first commit's calls stay as written.
package v0

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions

/**
 * v0.M_2(...) = the KeyboardActions(onDone, onGo, onNext, onPrevious, onSearch, onSend, mask, marker)
 * constructor: R8 dropped the always-default onSend; a set bit of the mask means "default" (null).
 */
@Suppress("UNCHECKED_CAST")
fun M_2(
    onDone: Function1<*, *>?, onGo: Function1<*, *>?, onNext: Function1<*, *>?, onPrevious: Function1<*, *>?,
    onSearch: Function1<*, *>?, mask: Int,
): KeyboardActions = KeyboardActions(
    onDone = if (mask and 1 != 0) null else onDone as ((KeyboardActionScope) -> Unit)?,
    onGo = if (mask and 2 != 0) null else onGo as ((KeyboardActionScope) -> Unit)?,
    onNext = if (mask and 4 != 0) null else onNext as ((KeyboardActionScope) -> Unit)?,
    onPrevious = if (mask and 8 != 0) null else onPrevious as ((KeyboardActionScope) -> Unit)?,
    onSearch = if (mask and 16 != 0) null else onSearch as ((KeyboardActionScope) -> Unit)?,
)
